/*
 * Packs many unrelated roles into one class: kind picks the branch in d and onFailure, and value
 * holds the state that the active role needs, which most methods cast to their own type. The roles
 * include key derivation, a one-way binder call, list building from spreads, a table of Buckets,
 * loading and parsing cached settings, writing to a stream, token refresh backoff and stale
 * session cleanup. Each constructor sets kind and value together. A method therefore works only on
 * an instance built by the matching constructor; any other instance fails the cast with
 * ClassCastException.
 */
package app.collections

import android.os.Handler
import android.os.Message
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import app.auth.TokenRefresher
import app.auth.TokenResult
import app.binder.BinderProxy
import app.breadcrumbs.BreadcrumbSource
import app.bytes.ByteArrays
import app.callbacks.SuccessCallback
import app.common.BaseClient
import app.common.Checks
import app.common.ReportData
import app.crypto.CryptoSupport
import app.delegate.Delegate
import app.dispatch.CallbackHolder
import app.dispatch2.TaskDispatcher
import app.errors.ServiceException
import app.events.BreadcrumbHandler
import app.io.IoUtils
import app.lifecycle.DelegateHelper
import app.lifecycle.DelegateOwner
import app.lifecycle.PendingOperation
import app.pool.TimedResourcePool
import app.remote.RemoteClient
import app.remote.RemoteService
import app.remote.TaskCallback
import app.sessions.SessionStore
import app.settings.DefaultSettingsTransform
import app.settings.Settings
import app.settings.SettingsTransform
import app.settings.SettingsV3Transform
import app.stats.Bucket
import app.storage.FileStore
import app.tasks.TaskScheduler
import app.telemetry.LoggingClient
import app.telemetry.LoggingServiceProxy
import app.time.Clock
import com.google.android.gms.common.api.internal.k_2
import com.google.android.gms.internal.firebase_auth_api.ci_2
import com.google.android.gms.internal.firebase_auth_api.de_2
import com.google.android.gms.internal.firebase_auth_api.e1_2
import com.google.android.gms.internal.firebase_auth_api.f0_2
import com.google.android.gms.internal.firebase_auth_api.ma_2
import com.google.android.gms.internal.firebase_auth_api.mc_2
import com.google.android.gms.internal.firebase_auth_api.md_2
import com.google.android.gms.internal.firebase_auth_api.p_2
import com.google.android.gms.internal.firebase_auth_api.pc_2
import com.google.android.gms.internal.firebase_auth_api.pg_2
import com.google.android.gms.internal.firebase_auth_api.ra_2
import com.google.android.gms.internal.firebase_auth_api.rh_2
import com.google.android.gms.internal.firebase_auth_api.sa_2
import com.google.android.gms.internal.firebase_auth_api.ua_2
import com.google.android.gms.internal.firebase_auth_api.v2_2
import com.google.android.gms.internal.firebase_auth_api.wa_2
import com.google.android.gms.internal.firebase_auth_api.xc_2
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskCompletionSource
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import javax.crypto.Mac

class TypedHolder : k_2<com.google.android.gms.common.api.a_2.e_2, Any?>, ra_2, xc_2,
    com.google.android.gms.internal.firebase_auth_api.a_2, f0_2, SuccessCallback, OnFailureListener,
    BreadcrumbSource
{
    // Selects which of the combined behaviours this instance provides; value holds its state.
    var kind: Int = 0
    // This is null after the no-argument constructor or for kind 20, and a cast to the wrong type
    // fails on first use.
    var value: Any? = null

    constructor() {
        this.kind = 16
        this.value = null
    }

    constructor(kind: Int, value: Any?, flag: Int) {
        this.kind = kind
        this.value = value
    }

    constructor(value: Any?, flag: Int) {
        // In this constructor the second argument, not the first, becomes kind.
        this.kind = flag
        this.value = value
    }

    companion object
    {
        @JvmStatic
        fun ofBytes(bytes: ByteArray): TypedHolder {
            // The result is built with kind 12 around the object made from bytes, and getLength
            // reads that object later.
            return TypedHolder(ci_2.a(bytes), 12)
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun a(ikm: ByteArray?, peerKemOutput: sa_2?): ByteArray?
    {
        val keys = peerKemOutput as wa_2
        // Both key inputs are copied, so the computation never writes into the stored arrays.
        val privateKey = keys.a.a.copyOf()
        val sharedSecret = CryptoSupport.computeSharedSecret(privateKey, ikm)
        val publicKey = keys.b.a.copyOf()
        // The context is ikm followed by the copied public bytes.
        val context = ByteArrays.concat(ikm, publicKey)

        val kemSuiteId = ByteArrays.concat(ua_2.m, ua_2.b)

        val kdf = value as ma_2
        // The derived secret is as long as one MAC output of the algorithm the KDF names, so a
        // 32-byte MAC yields 32 bytes.
        val macLength = Mac.getInstance(kdf.a).macLength

        // This is the extract step: its input joins two constants, the eae_prk label and the
        // shared secret, and it takes a null salt.
        val prk = kdf.f(
            ByteArrays.concat(ua_2.o, kemSuiteId, "eae_prk".toByteArray(mc_2.a), sharedSecret),
            null
        )
        // This is the expand step: it stretches the extracted key to macLength bytes under the
        // shared_secret label over the context and suite id.
        return kdf.e(
            prk,
            ua_2.c("shared_secret", context, kemSuiteId, macLength),
            macLength
        )
    }

    override fun b(writer: p_2?)
    {
        val entry = writer as e1_2?
        (value as f0_2).b(entry)
    }

    override fun c(dispatcher: TaskDispatcher, sequence: CharSequence): rh_2
    {
        val pattern = value as de_2
        // A new matcher is made on every call, so separate calls share no match state.
        val matcher: md_2 = md_2(pattern.a.matcher(sequence))

        return rh_2(dispatcher, sequence, matcher)
    }

    override fun d(adapter: com.google.android.gms.common.api.a_2.e_2?, source: TaskCompletionSource<Any?>?)
    {
        // Only kind 4 sends through the logging binder; every other kind wraps source in a
        // TaskCallback and submits it to the remote service.
        when (kind)
        {
            4 ->
            {
                val data: Parcelable? = value as ReportData?
                val client: BaseClient = adapter as LoggingClient
                val proxy: BinderProxy = client.getService() as LoggingServiceProxy
                val parcel = Parcel.obtain()
                // The parcel holds the interface token, then a 0 or 1 presence flag, then the
                // report fields only when a report is present.
                parcel.writeInterfaceToken(proxy.descriptor)
                if (data == null)
                {
                    parcel.writeInt(0)
                }
                else
                {
                    parcel.writeInt(1)
                    data.writeToParcel(parcel, 0)
                }
                // No reply parcel is passed, and recycle runs even if transact throws.
                try
                {
                    // One-way call
                    proxy.remote.transact(1, parcel, null, 1)
                }
                finally
                {
                    parcel.recycle()
                }
                // This is reached only when transact returns normally, and it completes the task
                // with a null result.
                source!!.setResult(null)
            }

            else ->
            {
                (((adapter as RemoteClient).getService()) as RemoteService)
                        .submit(TaskCallback(source))
            }
        }
    }

    override fun zza(s: String?)
    {
        (value as f0_2).zza(s)
    }

    @Throws(GeneralSecurityException::class)
    override fun zzb(): ByteArray
    {
        // The KEM id constant is returned only when the bytes from the KDF's d() equal the
        // expected constant; anything else throws.
        if (Arrays.equals((value as ma_2).d(), ua_2.f_3))
        {
            return ua_2.b
        }
        throw GeneralSecurityException("Could not determine HPKE KEM ID")
    }

    // Appends a spread's elements to the ArrayList created by the size constructor (kind 23); a
    // null spread adds nothing.
    fun addSpread(spreadElement: Any?)
    {
        if (spreadElement == null)
        {
            return
        }
        if (spreadElement is Array<*>)
        {
            val array = spreadElement as Array<*>
            // Empty arrays skip the capacity bump, while a list of size 3 given 4 elements
            // reserves 7 slots before copying.
            if (array.size > 0)
            {
                (value as ArrayList<Any?>).ensureCapacity((value as ArrayList<Any?>).size + array.size)
                Collections.addAll(value as ArrayList<Any?>, *array)
            }
        }
        else if (spreadElement is Collection<*>)
        {
            val collection = spreadElement as Collection<*>
            (value as ArrayList<Any?>).addAll(collection)
        }
        else if (spreadElement is Iterable<*>)
        {
            val iterable = spreadElement as Iterable<*>
            for (`object` in iterable)
            {
                (value as ArrayList<Any?>).add(`object`)
            }
        }
        else if (spreadElement is Iterator<*>)
        {
            val iterator = spreadElement as Iterator<*>
            while (iterator.hasNext())
            {
                (value as ArrayList<Any?>).add(iterator.next())
            }
        }
        else
        {
            // Maps, sequences and every other type fall through to here.
            throw UnsupportedOperationException("Don't know how to spread " + spreadElement.javaClass)
        }
    }

    override fun setAnalyticsReceiver(receiver: BreadcrumbHandler?)
    {
        // Overwrites whatever value held before, and logs only when debug logging is enabled for
        // the tag.
        value = receiver
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG))
        {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    // bucket indexes the Bucket array and wer indexes that Bucket's values array; either index out
    // of range throws.
    fun getBucketValue(bucket: Int, wer: Int): Float {
        return ((value as Array<Bucket>)
            .get(bucket).values as Array<Float>)[wer]
    }

    constructor(kind: Int, value: Any?)
    {
        this.kind = kind
        // value is set from kind alone: 20 leaves it null, 24 gets a pool timed in minutes, and 10
        // or any other kind gets an empty HashMap.
        when (kind)
        {
            10 -> this.value = HashMap<Any, Any>()
            20 -> {}
            24 -> this.value = TimedResourcePool(TaskScheduler.shared, TimeUnit.MINUTES)
            else -> this.value = HashMap<Any, Any>()
        }
    }

    constructor(unit: TimeUnit)
            : this(TimedResourcePool(TaskScheduler.shared, unit))
    {
    }

    constructor(pool: TimedResourcePool)
    {
        kind = 24
        value = pool
    }

    @Throws(GeneralSecurityException::class)
    constructor(engine: pc_2)
    {
        kind = 9
        // When CryptoSupport.isFipsCompatible(1) is false this throws, so the engine is stored
        // only after the check passes.
        if (!CryptoSupport.isFipsCompatible(1))
        {
            throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
        }
        value = engine
    }

    constructor(backend: DelegateOwner)
    {
        kind = 15
        Checks.checkNotNull(backend)
        value = backend
    }

    constructor(size: Int)
    {
        kind = 23
        value = ArrayList<Any?>(size)
    }

    constructor(store: FileStore)
    {
        kind = 21
        // This is the settings cache file under the store's base directory, and loadCachedSettings
        // reads it.
        value = File(store.baseDir, "com.crashlytics.settings.json")
    }

    constructor(rows: Int, buckets: Int)
    {
        kind = 1
        // Each of the rows entries gets its own Bucket; for example, (3, 5) yields three Buckets
        // built with (5, 0).
        value = Array(rows) { Bucket(buckets, 0) }
    }

    fun getBucket(bucket: Int): Bucket {
        return (value as Array<Bucket>)
            .get(bucket)
    }

    fun obtainMessage(identifier: Int, player: Any?): Message?
    {
        return (value as Handler).obtainMessage(identifier, player)
    }

    fun setBucketValue(bucket: Int, wer: Int, value: Float) {
        ((this.value as Array<Bucket>)[bucket]
            .values as Array<Float>)[wer] = value
    }

    fun resetListener(listener: Delegate?)
    {
        (value as DelegateHelper).delegate = listener
        // The delegate is set before the queued operations run, in queue order; then the queue is
        // cleared and the saved state dropped.
        for (operation: PendingOperation in (value as DelegateHelper).pendingOperations as LinkedList<PendingOperation>)
        {
            operation.run()
        }
        (value as DelegateHelper).pendingOperations.clear()
        (value as DelegateHelper).savedState = null
    }

    fun parseSettings(json: JSONObject?): Settings?
    {
        // A null json throws at !!, and a missing settings_version makes getInt throw
        // JSONException.
        val settingsVersion = json!!.getInt("settings_version")
        val transform: SettingsTransform?
        when (settingsVersion)
        {
            // Only version 3 has its own transform; version 2, for example, logs an error and
            // parses with the default transform.
            3 -> transform = SettingsV3Transform()
            else ->
            {
                Log.e(
                    "FirebaseCrashlytics", "Could not determine SettingsJsonTransform" +
                            " for settings version " + settingsVersion + ". Using default settings values.",
                    null
                )
                transform = DefaultSettingsTransform()
            }
        }
        // value must be the Clock that is handed to the transform.
        return transform!!.parse(value as Clock, json)
    }

    fun loadCachedSettings(): JSONObject?
    {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG))
        {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var settingsJson: JSONObject? = null
        var fis: FileInputStream? = null
        try
        {
            val file = value as File
            // A missing file returns null without opening a stream.
            if (!file.exists())
            {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE))
                {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            fis = FileInputStream(file)
            val settings = IoUtils.readToString(fis)
            settingsJson = JSONObject(settings)
        }
        catch (e: Exception)
        {
            // Any read or parse failure is logged and yields null, because settingsJson is still
            // unset at that point.
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        }
        finally
        {
            // This runs on every path, including the early return, where fis is still null.
            IoUtils.closeOrLog(fis, "Error while closing settings cache file.")
        }
        return settingsJson
    }

    fun sendEmpty(k: Int)
    {
        (value as Handler)
            .sendEmptyMessage(k)
    }

    fun getLength(): Int
    {
        return (value as ci_2).a.size
    }

    @Throws(IOException::class)
    fun writeTo(writer: pg_2?)
    {
        // The stream held in value is closed in the finally, whether or not writing succeeds.
        try
        {
            val out = value as OutputStream
            // The !! makes a null writer fail here before anything is written.
            writer!!.javaClass
            val serializedSize: Int = writer.zzs()
            // The buffer size is capped: a 10000-byte message uses 4096, and a 100-byte message
            // uses exactly 100.
            val output = v2_2(out, if (serializedSize > 4096) 4096 else serializedSize)
            writer.i(output)
            if (output.f > 0)
            {
                output.H()
            }
        }
        finally
        {
            (value as OutputStream).close()
        }
    }

    override fun onFailure(exc: Exception)
    {
        when (kind)
        {
            18 ->
            {
                // Only a ServiceException reschedules; any other failure on kind 18 is ignored.
                if (exc is ServiceException)
                {
                    val logger = TokenRefresher.LOGGER
                    logger.debug("Failure to refresh token; scheduling refresh after failure")
                    val refresher = (value as CallbackHolder).target as TokenRefresher
                    val delay = refresher.delaySeconds.toInt()
                    val nextDelay: Long
                    // The delay doubles from 30 through 60, 120, 240 and 480 to 960 and then stays
                    // at 960, while any other delay resets to 30; for example, 240 becomes 480 and
                    // 45 becomes 30.
                    if (delay != 30 && delay != 60 && delay != 120 && delay != 240 && delay != 480)
                    {
                        nextDelay = if (delay != 960) 30L else 960L
                    }
                    else
                    {
                        nextDelay = refresher.delaySeconds + refresher.delaySeconds
                    }
                    refresher.delaySeconds = nextDelay
                    val currentTimeMillis = System.currentTimeMillis()
                    // Seconds become milliseconds, so a 60-second delay schedules the refresh at
                    // now plus 60000.
                    refresher.nextRefreshAtMillis = refresher.delaySeconds * 1000L + currentTimeMillis
                    logger.debug("Scheduling refresh for " + refresher.nextRefreshAtMillis)
                    refresher.handler.postDelayed(refresher.refreshTask, refresher.delaySeconds * 1000L)
                }
            }
            else ->
            {
                // Every other kind completes value's TaskCompletionSource successfully with
                // TokenResult(null, null), so the caller continues instead of receiving a failure.
                Log.e("h0", String.format(
                    "Failed to get reCAPTCHA token with error [%s]" +
                            "- calling backend without app verification", exc.message))
                (value as TaskCompletionSource<Any?>).setResult(
                    TokenResult(
                        null,
                        null
                    )
                )
            }
        }
    }

    override fun onSuccess(result: Any?)
    {
        val store = value as SessionStore
        // result must be the list of session ids to keep, and each entry is compared with
        // directory names.
        val sessionIdsToRetain = result as List<*>
        val currentSessionId: Int = store.current.getVersion()
        val openSessionDirs = store.listSessionDirs()
        val openSessionDirCount = openSessionDirs.size
        for (i in 0 until openSessionDirCount)
        {
            val openSessionDir = openSessionDirs[i] as File
            // A directory is deleted only when its name is unlisted and its stored version differs
            // from the current one; with current version 5, an unlisted directory at version 5
            // survives.
            if (!sessionIdsToRetain.contains(openSessionDir.name) &&
                    SessionStore.readVersion(openSessionDir) != currentSessionId)
            {
                SessionStore.delete(openSessionDir)
            }
        }
    }
}
