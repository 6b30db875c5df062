package com.testlife.keeplive.ad.event;

public final class LockFinishEvent {
}
