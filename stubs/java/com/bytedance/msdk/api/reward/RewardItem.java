// Plain stand-in for the ad mediation SDK's (com.bytedance.msdk) RewardItem.
package com.bytedance.msdk.api.reward;

public class RewardItem {
}
