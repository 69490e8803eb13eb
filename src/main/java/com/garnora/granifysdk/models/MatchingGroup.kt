/*
 * Enumerates the matching groups a visitor can fall into, each with an internal numeric id, and
 * reduces any of them to one of two basic groups. The ids skip ranges, so a constant's ordinal
 * never equals its groupId. simplify holds the only logic, with one branch per constant.
 */
package com.garnora.granifysdk.models

enum class MatchingGroup(internal val groupId: Int) {
    BASELINE(1),
    GRANIFY(2),
    GRANIFY_B(15),
    BASELINE_B(16),
    GRANIFY_MULTI_MATCH(17),
    BASELINE_MULTI_MATCH(18),
    GRANIFY_MULTI_MATCH_B(19),
    BASELINE_MULTI_MATCH_B(20),
    GRANIFY_PLATFORM(21),
    HOLDOUT_PLATFORM(22),
    PAUSED_GRANIFY(23),
    PAUSED_BASELINE(24),
    PREDICTIONS_FIRST_GRANIFY(25),
    PREDICTIONS_FIRST_BASELINE(26),
    GRANIFY_MULTI_MATCH_V1(27),
    BASELINE_MULTI_MATCH_V1(28),
    GRANIFY_MULTI_MATCH_V2(29),
    BASELINE_MULTI_MATCH_V2(30),
    EVMAX_V0_1_GRANIFY(41),
    EVMAX_V0_1_BASELINE(42);

    /**
     * The when has no else branch, so a newly added constant stops compilation until it is mapped
     * here. BASELINE and GRANIFY map to themselves, so applying simplify twice gives the same
     * result; for example, HOLDOUT_PLATFORM (22) gives BASELINE and GRANIFY_PLATFORM (21) gives
     * GRANIFY.
     */
    internal fun simplify(): MatchingGroup =
            when (this) {
                BASELINE -> BASELINE
                BASELINE_B -> BASELINE
                BASELINE_MULTI_MATCH -> BASELINE
                BASELINE_MULTI_MATCH_B -> BASELINE
                HOLDOUT_PLATFORM -> BASELINE
                PAUSED_BASELINE -> BASELINE
                PREDICTIONS_FIRST_BASELINE -> BASELINE
                BASELINE_MULTI_MATCH_V1 -> BASELINE
                BASELINE_MULTI_MATCH_V2 -> BASELINE
                EVMAX_V0_1_BASELINE -> BASELINE
                GRANIFY -> GRANIFY
                GRANIFY_B -> GRANIFY
                GRANIFY_MULTI_MATCH -> GRANIFY
                GRANIFY_MULTI_MATCH_B -> GRANIFY
                GRANIFY_PLATFORM -> GRANIFY
                PAUSED_GRANIFY -> GRANIFY
                PREDICTIONS_FIRST_GRANIFY -> GRANIFY
                GRANIFY_MULTI_MATCH_V1 -> GRANIFY
                GRANIFY_MULTI_MATCH_V2 -> GRANIFY
                EVMAX_V0_1_GRANIFY -> GRANIFY
            }
}
