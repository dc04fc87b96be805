/*
 * Connects shopping list storage to the Firestore and FirebaseAuth instances of the FirebaseApp
 * named shopping_database, both obtained once in init. Two private lambdas write batches under
 * users, then the signed-in uid, then lists, the list id, entries and each entry id, and return
 * the commit Task. signOut ends the Firebase session and clears the stored shopping list token.
 */
package app.shopping.repository

import app.shopping.dao.ShoppingListDao
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.ixrara.clubcard.api.support.SupportMarker
import com.ixrara.clubcard.database.AppExecutors
import com.ixrara.clubcard.database.SettingsStore
import dagger.Reusable
import javax.inject.Inject

@Reusable
class ShoppingListRepository @Inject constructor(
    private val shoppingApi: SupportMarker,
    private val shoppingListDao: ShoppingListDao,
    private val sharedPrefs: SettingsStore,
    private val appExecutors: AppExecutors
) {

    private var firestore: FirebaseFirestore
    private var firebaseAuth: FirebaseAuth
    private val setChecked: (String, List<String>) -> Task<Void>?
    private val deleteEntries: (String, List<String>) -> Task<Void>?

    init {
        // getInstance throws IllegalStateException if no FirebaseApp with this name was
        // initialized, so that app must exist before this repository is constructed.
        val firebaseApp = FirebaseApp.getInstance("shopping_database")

        firestore = FirebaseFirestore.getInstance(firebaseApp)
        firebaseAuth = FirebaseAuth.getInstance(firebaseApp)

        // Marks the given entries of a list as unchecked; null when no user is signed in
        setChecked = { id: String, entryIds: List<String> ->
            val currentUid = firebaseAuth.uid
            if (currentUid === null) null
            else {
                // One batch per call commits every update together: three entry ids give three
                // updates and a single commit that succeeds or fails as a whole.
                val batch = firestore.batch()
                for (entryId in entryIds) {
                    val updateRef = firestore.collection("users")
                        .document(currentUid)
                        .collection("lists")
                        .document(id)
                        .collection("entries")
                        .document(entryId)
                    // update, unlike set, needs the entry document to exist, so one missing id
                    // fails the whole commit.
                    batch.update(updateRef, "checked", false)
                }
                // An empty entryIds list still commits an empty batch and returns its Task.
                batch.commit()
            }
        }

        // Removes the given entries of a list; null when no user is signed in
        deleteEntries = { id: String, entryIds: List<String> ->
            val currentUid = firebaseAuth.uid
            if (currentUid === null) null
            else {
                val batch = firestore.batch()
                for (entryId in entryIds) {
                    val deleteRef = firestore.collection("users")
                        .document(currentUid)
                        .collection("lists")
                        .document(id)
                        .collection("entries")
                        .document(entryId)
                    // Deleting an entry that does not exist does not fail the batch.
                    batch.delete(deleteRef)
                }
                batch.commit()
            }
        }
    }

    fun signOut() {
        // Signs out only this named app's FirebaseAuth, after which both lambdas return null until
        // a user signs in again.
        firebaseAuth.signOut()
        // The saved shopping list token is set to null, not left holding the previous user.
        sharedPrefs.setShoppingListToken(null)
    }
}
