package com.quiz.app.event;

public final class DeleteShowEvent {
}
