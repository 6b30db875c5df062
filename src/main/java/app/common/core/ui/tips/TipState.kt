/*
 * The three answer states that RewardTipsHelper maps to distinct tones.
 */
package app.common.core.ui.tips

enum class TipState { COIN, ERROR, RIGHT }
