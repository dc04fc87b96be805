/*
 * Room access to stored employee discounts: insert replaces any row sharing its primary key,
 * getAll streams the table and re-emits on change, and deleteAll returns the removed count.
 */
package com.ixrara.clubcard.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixrara.clubcard.feature.clubcard.employee.data.EmployeeDiscount
import io.reactivex.Flowable

@Dao
interface EmployeeDiscountDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(employeeDiscount: EmployeeDiscount)

    @Query("SELECT * FROM employeeDiscount")
    fun getAll(): Flowable<List<EmployeeDiscount>>

    @Query("DELETE FROM employeeDiscount")
    fun deleteAll(): Int
}
