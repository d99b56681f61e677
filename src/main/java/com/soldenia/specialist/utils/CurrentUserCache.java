/*
 * Keeps the current user in memory, loading it from UserDao on first access and again after
 * clearCurrentUser resets it.
 */
package com.soldenia.specialist.utils;

import com.soldenia.specialist.database.UserDao;
import com.soldenia.specialist.domain.User;

/**
 * @Description 目前用户类
 */
public final class CurrentUserCache
{
    private static User currentUser;
    
    /**
     * Synchronized on the class, so concurrent first reads load only once; if the DAO returns
     * null, the next call queries it again.
     */
    public static synchronized User getCurrentUser()
    {
        if (currentUser == null)
        {
            currentUser = UserDao.getInstance().getUser();
        }
        return currentUser;
    }
    
    public static synchronized void clearCurrentUser()
    {
    	currentUser = null;
    }
    
}
