package com.testlife.keeplive.ad

import app.log.LogLevel
import app.log.core.LogSetup

fun log(msg: String, tag: String) {
    LogSetup.log(LogLevel.LevelDebug, tag, msg)
}
