/*
 * Packs several two-argument callbacks into one function object: kind picks a branch, and that
 * branch casts target and both arguments to the types it expects, so a mismatched kind or argument
 * fails with ClassCastException. Kinds 0 to 5 pass straight through to other routines. Kinds 6 and
 * 7 find the next delimiter in a char sequence and return its index and length, or null. Every
 * other kind folds one coroutine context element into a running count, checked against a
 * SafeCollector's collect context.
 */
package app.ui

import android.graphics.RectF
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.text.AndroidParagraph
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt
import com.galvorio.tango.MainActivity
import io.ktor.client.engine.android.AndroidClientEngine
import io.ktor.http.URLBuilder
import io.ktor.http.URLParserKt
import java.net.HttpURLConnection
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * Two-argument function that dispatches on [kind] to one of several
 * lambda bodies, each bound to its captured [target].
 */
class ForwardingFunction(
  val target: Any,
  val kind: Int,
) : (Any?, Any?) -> Any? {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    return when (kind) {
      0 -> MainActivity.content(target as MainActivity, p1 as Composer, p2 as Int)
      1 -> SnapshotStateObserver.b(target as SnapshotStateObserver, p1 as Set<Any>, p2 as Snapshot)
      2 -> AndroidParagraph.a(target as TextInclusionStrategy, p1 as RectF, p2 as RectF)
      3 -> SavedStateHandleSaverKt.b(target as Saver<*, *>, p1 as SaverScope, p2 as MutableState<Any>)
      4 -> AndroidClientEngine.d(target as HttpURLConnection, p1 as String, p2 as String)
      5 -> URLParserKt.a(target as URLBuilder, p1 as String, p2 as List<String>)
      6 -> {
        // Next delimiter char at or after the index, as (index, length 1)
        (target as CharArray).let {
          // indexOfAny matches any single char from the array, and no match yields -1 and so null.
          // For example, delimiters [',', ';'] in "a;b" from 0 give (1, 1).
          val idx = (p1 as CharSequence).indexOfAny(it, p2 as Int, ignoreCase = false)
          if (idx < 0) null else Pair(idx, 1)
        }
      }

      7 -> {
        // Next delimiter string at or after the index, as (index, delimiter length)
        (target as List<String>).let<List<String>, Pair<Int, String>?> {
          val sequence = p1 as CharSequence
          val startIdx = p2 as Int
          // A single delimiter uses indexOf directly. Several delimiters are scanned position by
          // position, so the earliest index wins, and at the same index the first listed delimiter
          // wins: ["ab", "b"] in "xab" from 0 gives (1, "ab"), which becomes (1, 2). An empty list
          // never matches and gives null.
          when (it.size) {
            1 -> {
              val delim = it.single()
              val idx = sequence.indexOf(delim, startIdx, ignoreCase = false)
              if (idx < 0) null else Pair(idx, delim)
            }

            else -> {
              // A negative start is clamped to 0. The range includes sequence.length, where only
              // an empty delimiter can match.
              val start = startIdx.coerceAtLeast(0)
              val end = sequence.length
              val progression = (start..end step 1)

              fun checker(search: (String, Int) -> Boolean): Pair<Int, String>? {
                for (idx in progression) {
                  val result = it.firstOrNull { delim -> search(delim, idx) }
                  if (result != null) {
                    return Pair(idx, result)
                  }
                }
                return null
              }

              when (sequence) {
                is String -> {
                  checker { delim, idx -> delim.regionMatches(0, sequence, idx, delim.length, ignoreCase = false) }
                }

                else -> {
                  checker { delim, idx -> delim.regionMatches(0, sequence, idx, delim.length, ignoreCase = false) }
                }
              }
            }
          }
        }?.let { Pair(it.first, it.second.length) }
      }

      else -> {
        // Counts emission context elements matching the collector's context;
        // a Job must descend from the collecting job.
        val collector = target as SafeCollector<*>
        val count = p1 as Int
        val element = p2 as CoroutineContext.Element
        val key = element.key
        // This is null when the collect context has no element under this key.
        val collectElement = collector.collectContext[key]
        // For the Job key, the emitting job is walked up through ScopeCoroutine parents until it
        // reaches the collecting job, a null, or a job of another kind. Landing anywhere but the
        // collecting job throws IllegalStateException.
        if (key === Job) {
          val collectJob = collectElement as Job?
          var emissionParentJob = element as Job?
          while (emissionParentJob != null && emissionParentJob !== collectJob && emissionParentJob is ScopeCoroutine<*>) {
            emissionParentJob = emissionParentJob.parent
          }
          if (emissionParentJob !== collectJob) {
            error(
              "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                emissionParentJob + ", expected child of " + collectJob +
                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
            )
          }
          // The Job counts only when the collect context has one. If neither side has a job, the
          // count is unchanged.
          if (collectJob != null) count + 1 else count
        } else if (element !== collectElement) {
          Int.MIN_VALUE
        } else {
          count + 1
        }
      }
    }
  }
}
