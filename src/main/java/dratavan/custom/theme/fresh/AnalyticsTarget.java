/*
 * Lists the tracker kinds that Analytics.getTracker can build; APP is the only one.
 */
package dratavan.custom.theme.fresh;

public enum AnalyticsTarget {
    APP
}
