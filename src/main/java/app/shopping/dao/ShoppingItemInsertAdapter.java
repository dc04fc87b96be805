/*
 * Implements ShoppingListDao on top of a Room database and holds a prepared insertion adapter for
 * LocalShoppingItem rows. The adapter writes only the name column of the shoppingItem table.
 */
package app.shopping.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixrara.clubcard.feature.shopping.data.LocalShoppingItem;

public final class ShoppingItemInsertAdapter implements ShoppingListDao {
  private final RoomDatabase __db;
  
  /**
   * Built once in the constructor and bound to the same database passed in, so every insert goes
   * through this one adapter.
   */
  private final EntityInsertionAdapter<LocalShoppingItem> __insertionAdapterOfLocalShoppingItem;
  
  public ShoppingItemInsertAdapter(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalShoppingItem = new EntityInsertionAdapter<LocalShoppingItem>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, SQLite deletes an existing row that breaks a uniqueness
        // constraint and then inserts the new one, instead of failing the statement.
        return "INSERT OR REPLACE INTO `shoppingItem` (`name`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalShoppingItem value) {
        // Placeholder 1 is the single name value. A null name is written as SQL NULL through
        // bindNull, because bindString is not given null.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
  }
}
