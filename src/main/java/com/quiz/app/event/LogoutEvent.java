package com.quiz.app.event;

import app.common.core.event.LoginOutEvent;

/** Posted as a LoginOutEvent, so LoginOutEvent subscribers receive it. */
public final class LogoutEvent extends LoginOutEvent {
}
