/*
 * Reports per-backend enable flags and a map of common parameters.
 */
package app.statistics

interface StatisticsConfig {
    fun isFirebaseEnabled(): Boolean
    fun isFlurryEnabled(): Boolean
    fun getCommonParams(): Map<String, String>
}
