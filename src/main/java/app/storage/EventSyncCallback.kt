/*
 * Serves three callback interfaces from one object whose three Any? fields change meaning with the
 * constructor used. a(task) reads them as an ob.d_2, an Activity context and an
 * OnboardingViewModel. apply(cursor) reads them as an o_2 store, an event list and a transport
 * context. h() reads them as an a7.b_2, a transport context and an event. Each method casts its
 * fields, so an instance built for one role throws ClassCastException if another method is called.
 */
package app.storage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor

import c7.o_2

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity

import e1.m_2

import io.pellario.tbc.viewmodel.OnboardingViewModel

import qb.f
import qb.n_2

import u6.h_2
import u6.s_2

class EventSyncCallback : d7.b_2.a_2, o_2.a_2, qb.a_2 {
    @JvmField
    val owner: Any?
    @JvmField
    val results: Any?
    @JvmField
    val context: Any?

    constructor(context: Any?, schedule: Any?, namespace: Any?) {
        // The second argument lands in context and the third in results, the reverse of the second
        // constructor's order.
        this.owner = context
        this.context = schedule
        this.results = namespace
    }

    /**
     * These parameter types match the casts in apply, where events collects the built rows and
     * lastSyncedClock is the transport context attached to each.
     */
    constructor(context: o_2, events: ArrayList<Any?>, lastSyncedClock: s_2) {
        this.owner = context
        this.results = events
        this.context = lastSyncedClock
    }

    // Completion of the in-app review request: launches the review flow or logs the failure.
    override fun a(task: n_2) {
        val manager = this.owner as ob.d_2
        val activityContext = this.context as Context
        val viewModel = this.results as OnboardingViewModel
        if (task.d()) {
            val reviewInfo = task.c() as ob.a_2
            // activityContext must be an Activity, since any other Context fails this cast before
            // the intent is built.
            val activity = activityContext as Activity
            val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
            intent.putExtra("confirmation_intent", reviewInfo.a())
            val completionSource = g.s_2(19, 0)
            // completionSource is wrapped into the result receiver, and its b task gets the
            // viewModel listener after the activity starts.
            intent.putExtra("result_receiver", ob.c_2(manager.b, completionSource))
            activity.startActivity(intent)
            val flowTask = completionSource.b as n_2
            val listener = m_2(viewModel, 15)
            val completeListener = f(qb.d_2.a, listener)
            flowTask.b.a(completeListener)
            flowTask.b()
        } else {
            // The error is read from task.e while holding task.a, then logged under the tag
            // "ConnectionsView".
            val error = synchronized(task.a) {
                task.e
            }
            val message = "Failed to launch in-app review prompt: $error"
            timber.log.Timber.tag("ConnectionsView")
            timber.log.Timber.e(message)
        }
    }

    override fun apply(any: Any?): Any? {
        val store = this.owner as o_2
        val events = this.results as MutableList<Any?>
        val transportContext = this.context as s_2
        // Columns are read by position: 0 is the id, 1 a string, 2 and 3 longs, 4 the encoding
        // name, 5 inline bytes, 6 an optional int and 7 the inline flag.
        val cursor = any as Cursor

        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            // A nonzero column 7 means the payload is column 5's blob, and zero means it is loaded
            // from event_payloads.
            val inline = cursor.getInt(7) != 0
            val builder = h_2.a_2()
            builder.f = HashMap()
            builder.d(cursor.getString(1))
            builder.d = cursor.getLong(2)
            builder.e = cursor.getLong(3)
            if (inline) {
                val encoding = cursor.getString(4)
                // A null encoding name falls back to o_2.u in both branches.
                builder.c(u6.m_2(if (encoding == null) o_2.u else r6.b_2(encoding), cursor.getBlob(5)))
            } else {
                val encoding = cursor.getString(4)
                builder.c(
                    u6.m_2(
                        if (encoding == null) o_2.u else r6.b_2(encoding),
                        o_2.r(
                            store.j().query(
                                "event_payloads",
                                arrayOf("bytes"),
                                "event_id = ?",
                                arrayOf(id.toString()),
                                null,
                                null,
                                "sequence_num"
                            ),
                            e1.f(12)
                        ) as ByteArray
                    )
                )
            }

            // builder.b is set only when column 6 is non-null, so a null leaves the builder's
            // default in place.
            if (!cursor.isNull(6)) {
                builder.b = cursor.getInt(6)
            }

            val event = builder.b()
            // Each row adds one c7.b_2 with its id and the shared transport context. Because the
            // method returns null, results reach the caller only through the events list.
            events.add(c7.b_2(id, transportContext, event))
        }

        return null
    }

    override fun h(): Any? {
        val scheduler = this.owner as a7.b_2
        val transportContext = this.context as s_2
        val event = this.results as u6.n_2
        // scheduler.d.L runs before scheduler.a.b, which receives the same transport context and
        // 1.
        scheduler.d.L(transportContext, event)
        scheduler.a.b(transportContext, 1)
        return null
    }
}
