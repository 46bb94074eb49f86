/*
 * Packs many unrelated roles into one class: each constructor stores a type code and one value,
 * and every method casts value to the class its role needs. A method therefore works only on an
 * instance built by the matching constructor; otherwise it throws ClassCastException. addEvents,
 * countEntries, getOrCreateState and getKeys share one HashMap and all lock this instance. Other
 * roles are a list stack, a latch released by onSuccess or onFailure, and a holder settled once by
 * fail or succeed. Auth methods forward tokens to a g0_2 value.
 */
package auth

import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.firebase_auth_api.ad_2
import com.google.android.gms.internal.firebase_auth_api.e1_2
import com.google.android.gms.internal.firebase_auth_api.f0_2
import com.google.android.gms.internal.firebase_auth_api.g0_2
import com.google.android.gms.internal.firebase_auth_api.gi_2
import com.google.android.gms.internal.firebase_auth_api.rh_2
import com.google.android.gms.internal.firebase_auth_api.sh_2
import com.google.android.gms.internal.firebase_auth_api.th_2
import com.google.android.gms.internal.firebase_auth_api.uh_2
import com.google.android.gms.internal.firebase_auth_api.x0_2
import com.google.android.gms.internal.firebase_auth_api.x1_2
import com.google.android.gms.internal.firebase_auth_api.xc_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.Task
import auth.internal.n0_2
import ec.s0_2
import ec.w_2
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.EnumMap
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

class MultiWrapper : xc_2, sh_2, com.google.android.gms.internal.firebase_auth_api.a_2, OnTokenCanceledListener, qb.c_2, qb.b_2, Continuation<Any?, Any?>, jc.a_2, nd.f {
    /**
     * Role code set by the constructors; only clear2 reads it, to choose between ArrayList and
     * SparseArray.
     */
    @JvmField
    var type: Int
    @JvmField
    val value: Any?

    constructor(type: Int, value: Any?) {
        this.type = type
        this.value = value
    }

    /**
     * Swapped argument order lets callers pass the value first. A call with two Int arguments
     * picks the (type, ignored) constructor instead.
     */
    constructor(value: Any?, type: Int) : this(type, value)

    /**
     * Chains through the capacity constructor, so the result is a SparseArray of capacity 10 with
     * type 2.
     */
    constructor() : this(10)

    constructor(capacity: Int) : this(SparseArray<Any>(capacity), 2)

    /**
     * The latch starts at 1, so the first onSuccess or onFailure call releases every waiter.
     */
    constructor(ignored: b5.a_2) : this(20, CountDownLatch(1))

    constructor(b: com.google.android.gms.internal.firebase_auth_api.r_2) : this(15, b)

    /**
     * Throws GeneralSecurityException unless l1.c_2.E(2) returns true, so no type 10 instance
     * exists in that case.
     */
    @Throws(GeneralSecurityException::class)
    constructor(b: ad_2) : this(10, run {
        if (!l1.c_2.E(2)) throw GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.")
        b
    })

    constructor(b: s0_2) : this(21, run { g9.p_2.g(b); b })

    constructor(b: o9.b_2) : this(17, run { g9.p_2.g(b); b })

    /**
     * Only UPC-A is accepted. The contents get a leading zero and go to the sd.j_2 value as
     * EAN-13, so "12345678901" is encoded as "012345678901".
     */
    override fun R(contents: String?, format: nd.a_2?, hints: EnumMap<*, *>?): pd.b_2 {
        if (format != nd.a_2.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        }
        return (value as sd.j_2).R("0$contents", nd.a_2.EAN_13, hints)
    }

    /**
     * If e6.a_2.b flags events, or reading its entries throws, nothing is added; the error goes to
     * e6.a_2.a. Events whose campaign has no state are dropped.
     */
    @Synchronized
    fun addEvents(events: l5.q) {
        val entries = if (!e6.a_2.b(events)) {
            try {
                events.a.entries
            } catch (e: Throwable) {
                e6.a_2.a(events, e)
                null
            }
        } else {
            null
        }
        if (entries == null) return
        for (entry in entries) {
            val state = getOrCreateState(entry.key)
            if (state != null) {
                for (event in entry.value) {
                    state.a(event)
                }
            }
        }
    }

    /**
     * Any type other than 1 is treated as a SparseArray.
     */
    fun clear2() { if (type == 1) (value as ArrayList<*>).clear() else (value as SparseArray<*>).clear() }
    fun getCache(): d1.b_2 { return value as d1.b_2 }
    /**
     * Sums state.c.size over all states while holding each state's lock. A state that e6.a_2.b
     * flags, or whose read throws, counts as 0.
     */
    @Synchronized
    fun countEntries(): Int {
        var count = 0
        for (state in (value as HashMap<*, *>).values as MutableCollection<l5.r_2>) {
            count += synchronized(state) {
                if (e6.a_2.b(state)) 0 else try { state.c.size } catch (e: Throwable) { e6.a_2.a(state, e); 0 }
            }
        }
        return count
    }
    /**
     * A missing state is built from z5.a_2.a_3.a(context) and a5.e_2.A(context). When that lookup
     * returns null, null is returned and nothing is stored.
     */
    @Synchronized
    fun getOrCreateState(campaign: l5.a_2): l5.r_2? {
        var state: l5.r_2? = (value as HashMap<l5.a_2, l5.r_2>)[campaign]
        if (state == null) { val context = k5.u_2.a(); val f = z5.a_2.f; z5.a_2.a_3.a(context)?.let { state = l5.r_2(it, a5.e_2.A(context)) } }
        if (state == null) return null
        (value as HashMap<l5.a_2, l5.r_2>)[campaign] = state!!
        return state
    }
    /**
     * Returns the HashMap's live key view, so later map changes show through it outside this lock.
     */
    @Synchronized
    fun getKeys(): Set<*> { return (value as HashMap<*, *>).keys }
    /**
     * Paired with push, this gives last-in-first-out order. On an empty list, removeAt(-1) throws
     * IndexOutOfBoundsException.
     */
    fun pop(): Any? = (value as ArrayList<*>).removeAt((value as ArrayList<*>).size - 1)
    fun push(e: Any?) { (value as ArrayList<Any?>).add(e) }
    /**
     * When the parsed token reports t(), the callback gets it directly and no request is sent.
     * Otherwise an x0_2 request built from token.a goes to g0_2.c.
     */
    fun fetchProvider(s: String?, callback: f0_2) { g9.p_2.d(s); val token = e1_2.i(s); if (token.t()) { callback.b(token); return }; val request = x0_2(token.a); (value as g0_2).c(request, q0.d_2(14, callback, 0)) }
    /**
     * Only tokens.b goes into the request; gi_2 receives every other argument to handle the reply.
     */
    fun sendAuthResult(tokens: e1_2, info: String?, detail: String?, flag: Boolean?, credential: n0_2?, listener: com.google.android.gms.internal.firebase_auth_api.e_2, callback: f0_2) { g9.p_2.g(callback); g9.p_2.g(listener); com.google.android.gms.internal.firebase_auth_api.u_2(tokens.b, 1).let { (value as g0_2).d(it, gi_2(listener, callback, tokens, credential, flag, detail, info)) } }
    /**
     * RemoteException is swallowed, so cancellation never throws.
     */
    override fun onCanceled() { try { (value as g9.k_2).cancel() } catch (e: RemoteException) {} }
    override fun onFailure(e: Exception) { (value as CountDownLatch).countDown() }
    override fun onSuccess(result: Any?) { (value as CountDownLatch).countDown() }
    /**
     * A successful task passes its string to w_2.a. A failed task logs the error and passes the
     * fixed NO_RECAPTCHA value, so the continuation does not fail itself.
     */
    override fun then(task: Task<Any?>): Any? { val callWrapper = value as w_2; return if (!task.isSuccessful) { val e = task.exception; g9.p_2.g(e); Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - ${e?.message}\n\n Failing open with a fake token."); callWrapper.a("NO_RECAPTCHA") } else { callWrapper.a(task.result as String?) } }
    /**
     * Tries the named providers in order, skipping absent ones, and returns the first success. The
     * first exception becomes the cause of the final error; it is null when no provider exists.
     */
    @Throws(GeneralSecurityException::class)
    override fun zza(s: String?): Any? { val names = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"); val config = th_2.b; val providers = ArrayList<Provider>(); for (name in names) { val provider = Security.getProvider(name); if (provider != null) { providers.add(provider) } }; var exn: Exception? = null; for (p in providers) { try { return (value as uh_2).b(s, p) } catch (e: Exception) { if (exn == null) exn = e } }; throw GeneralSecurityException("No good Provider found.", exn) }
    /**
     * A set response.a flag, or a non-empty A, sends a failure status: 17012 for the flag,
     * otherwise mapped from A. Anything else becomes a Bearer token passed to sendAuthResult.
     */
    companion object { @JvmStatic fun sendCredentialResponse(wrapper: MultiWrapper, response: x1_2, listener: com.google.android.gms.internal.firebase_auth_api.e_2, callback: f0_2) { if (response.a || !TextUtils.isEmpty(response.A)) { val credential = response.a(); val email = response.e; val tenantId = response.C; val status = if (response.a) Status(17012, null) else ec.i_2.a(response.A); try { listener.a.h(r2.c_2(status, credential, email, tenantId)) } catch (e: RemoteException) { listener.b.a("RemoteException when sending failure result with credential", e, *arrayOfNulls<Any>(0)) }; return }; wrapper.sendAuthResult(e1_2(response.c, response.b, response.d, "Bearer"), response.v, response.u, response.w, response.a(), listener, callback) } }

    /**
     * The bundle is ignored.
     */
    override fun d(bundle: Bundle?) {
        (value as zb.a_2).a()
    }

    /**
     * The second argument is ignored. Types not listed get an ArrayDeque. For example, type 19
     * gives the qb.n_2 that fail and succeed use.
     */
    constructor(type: Int, ignored: Int) {
        this.type = type
        value = when (type) {
            1 -> ArrayList<Any>()
            3 -> d1.b_2()
            5 -> HashMap<Any, Any>()
            6 -> ConcurrentHashMap<Any, Any>()
            19 -> qb.n_2<Any>()
            24 -> sd.j_2()
            25 -> Executors.newSingleThreadExecutor()
            26 -> LinkedHashSet<Any>()
            else -> ArrayDeque<Any>()
        }
    }


    /**
     * Under b.a only the first fail or succeed records a result. b.b.b runs outside the lock,
     * once.
     */
    fun fail(e: Exception) {
        val b = value as qb.n_2<Any?>
        synchronized(b.a) {
            if (b.c) return // Already completed
            b.c = true
            b.e = e
        }
        b.b.b(b)
    }

    override fun c(f: hi.f, input: CharSequence): rh_2 {
        return rh_2(this, f, input)
    }

    fun succeed(result: Any?) {
        val b = value as qb.n_2<Any?>
        synchronized(b.a) {
            if (b.c) return // Already completed
            b.c = true
            b.d = result
        }
        b.b.b(b)
    }


}
