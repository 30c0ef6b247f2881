/*
 * Wraps a list of daily budget integers so it can be sent as JSON under the daily_reds_budget key.
 */
package org.elmeza.network.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;

public class BudgetRequest {
    private final String JSON_KEY_DAILY_REDS_BUDGET = "daily_reds_budget";

    @SerializedName(JSON_KEY_DAILY_REDS_BUDGET)
    @Expose
    private LinkedList<Integer> mDailyRedsBudget;

    /**
     * The list is stored by reference, so later changes the caller makes to it show up in the
     * serialized body.
     */
    public BudgetRequest(LinkedList<Integer> dailyRedBudgetList) {
        mDailyRedsBudget = dailyRedBudgetList;
    }
}
