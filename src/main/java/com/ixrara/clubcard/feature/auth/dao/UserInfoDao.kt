package com.ixrara.clubcard.feature.auth.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixrara.clubcard.feature.auth.model.UserInfoLocal
import io.reactivex.Single

/**
 * The userInfo table holds the signed-in user's info as a single row.
 */
@Dao
interface UserInfoDao {

    /**
     * Replaces whatever is stored with userInfo.
     */
    fun save(userInfo: UserInfoLocal) {
        deleteAll()
        insert(userInfo)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userInfo: UserInfoLocal)

    @Query("DELETE FROM userInfo")
    fun deleteAll()

    /**
     * Fails with EmptyResultSetException while no user info is stored.
     */
    @Query("SELECT * FROM userInfo LIMIT 1")
    fun getUserInfo(): Single<UserInfoLocal>
}
