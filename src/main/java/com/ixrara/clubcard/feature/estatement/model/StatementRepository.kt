/*
 * Keeps electronic statements in a local DAO store in step with the remote Clubcard API.
 * fetchStatements downloads the statements, turns each remote item into a StatementEntity and
 * replaces the stored set. hasStatements compares the stored set with a fresh download and writes
 * nothing. clearStatements empties the store in the background. StatementMapper and
 * NewStatementChecker build entities the same way, and the comparison depends on that.
 */
package com.ixrara.clubcard.feature.estatement.model

import com.ixrara.clubcard.api.services.ClubcardApi
import com.ixrara.clubcard.database.AppExecutors
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StatementRepository @Inject constructor(
    private val clubcardInterface: ClubcardApi,
    private val statementDao: StatementDao,
    private val appExecutors: AppExecutors
) {

  /**
   * Hands the delete to the disk executor and returns at once, so the rows may still exist right
   * after the call.
   */
  fun clearStatements() {
    appExecutors
        .diskExecutor
        .execute {
          statementDao.deleteAll()
        }
  }

  fun fetchStatements(): Completable {
    // The DAO write runs only if both the request and the mapping succeed. Any error reaches the
    // subscriber and leaves the stored rows unchanged.
    return clubcardInterface
        .getEstatement()
        .map(StatementMapper())
        .doOnSuccess { statementDao.replaceAll(it) }
        .ignoreElement()
  }

  fun getStatement(batchId: Int): Single<StatementEntity> {
    return statementDao.loadByBatchId(batchId)
  }

  fun hasStatements(): Single<Boolean> {
    // Both sources must succeed, and an error from either one fails the whole Single.
    return statementDao.loadAll()
        .zipWith(clubcardInterface.getEstatement(), NewStatementChecker())
  }

  private class StatementMapper : Function<StatementResponseRemote, List<StatementEntity>> {
    override fun apply(remote: StatementResponseRemote): List<StatementEntity> {
      return remote.statementData.mapIndexed { index, remoteStatementDatum ->
        StatementEntity.fromRemote(remote.clubcardNumber, remoteStatementDatum, index)
      }
    }
  }

  // True when the remote response holds statements that are not stored locally yet.
  private class NewStatementChecker : BiFunction<List<StatementEntity>, StatementResponseRemote, Boolean> {
    override fun apply(local: List<StatementEntity>, remote: StatementResponseRemote): Boolean {
      // Example: local [A, B] and remote mapping to [A, B, C] give [A, B, A, B, C]; removing [A,
      // B] leaves [C], so the result is true. Matching uses StatementEntity equality.
      return (local + remote.statementData.mapIndexed { index, remoteStatementDatum ->
        StatementEntity.fromRemote(remote.clubcardNumber, remoteStatementDatum, index)
      } - local).isNotEmpty()
    }
  }
}
