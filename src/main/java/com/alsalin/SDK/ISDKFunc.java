/*
 * Contract for a login and social SDK channel on top of the ICommonFunc lifecycle hooks: login and
 * logout, achievements and leaderboards by id or by index, icon visibility, link sharing, and
 * queries for the current user. supportAchievementsAndLeaderboards reports whether the achievement
 * and leaderboard calls do anything; FBHelper returns false and leaves them empty.
 */
package com.alsalin.SDK;

public interface ISDKFunc extends ICommonFunc
{
    /**
     * get sdk name
     * * @return
     */
    public String sdkName();


    public void login();
    public void logout();
    public boolean supportAchievementsAndLeaderboards();
    public void openAchievements();
    public String[] getAchievementIds();
    public void unlockAchievement(String achievementId);
    public void setIconVisible(boolean visible);
    public void openLeaderboard(String idOfLeaderboard);
    public void openLeaderboardList();
    public void submitScore(String leaderboardID,int score);
    public void openLeaderboardAt(int index);
    public void submitScoreAt(int index, int score);
    public void unlockAchievementAt(int index);

    /**
     * Implementations may require a logged-in user; FBHelper returns without sharing otherwise.
     */
    public void share(final String caption, final String content, final String url);

    public boolean isLogin();
    public String getUid();

    public String getUsername();
    public String getToken();

    /**
           是否有效Login状态
     *
     */
    public boolean hasValidateLogin();
}
