/*
 * Holds a user's task summary: completed and uncompleted counts, the current coin count and three
 * lists of UserTaskNewInfo. It is a plain holder with no constructor logic, so every list is null
 * until it is set. Nothing ties the counts to the sizes of the lists.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

public class UserCarbonCoinTaskInfo {

    private int completed;
    private int unCompleted;
    private int userCarbonCoinCountCur;
    private List<UserTaskNewInfo> dailyTasks;
    private List<UserTaskNewInfo> noviceTasks;
    /**
     * Each list keeps the reference passed to its setter, and callers should expect null when no
     * list was set.
     */
    private List<UserTaskNewInfo> timeLimitedTasks;

    public int getCompleted() {
        return completed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public int getUnCompleted() {
        return unCompleted;
    }

    public void setUnCompleted(int unCompleted) {
        this.unCompleted = unCompleted;
    }

    public int getUserCarbonCoinCountCur() {
        return userCarbonCoinCountCur;
    }

    public void setUserCarbonCoinCountCur(int userCarbonCoinCountCur) {
        this.userCarbonCoinCountCur = userCarbonCoinCountCur;
    }

    public List<UserTaskNewInfo> getDailyTasks() {
        return dailyTasks;
    }

    public void setDailyTasks(List<UserTaskNewInfo> dailyTasks) {
        this.dailyTasks = dailyTasks;
    }

    public List<UserTaskNewInfo> getNoviceTasks() {
        return noviceTasks;
    }

    public void setNoviceTasks(List<UserTaskNewInfo> noviceTasks) {
        this.noviceTasks = noviceTasks;
    }

    public List<UserTaskNewInfo> getTimeLimitedTasks() {
        return timeLimitedTasks;
    }

    public void setTimeLimitedTasks(List<UserTaskNewInfo> timeLimitedTasks) {
        this.timeLimitedTasks = timeLimitedTasks;
    }
}
