/*
 * Bundles many unrelated jobs into one class whose two untyped slots, payload and extra, are
 * filled by the constructor and cast back by each method. The jobs are a per-thread value map
 * (set2/get2), merging asset pack session updates into a registry (call), routing auth lookup
 * responses and errors (b, zza), and building a pointer hit path and dispatching changes through
 * it. It also runs a current-location request, creates a marker file, removes indication entries,
 * builds key parameters, splits strings and resends an RPC over the messenger. The only shared
 * state is the pair of slots. A method works only on an instance built by the constructor that
 * stores the types it casts to; any other instance fails with a ClassCastException.
 */
package app.dispatch2

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import assetpacks.ChunkState
import assetpacks.PackState
import assetpacks.RegistryCall
import assetpacks.Session
import assetpacks.SessionRegistry
import assetpacks.SliceState
import assetpacks.StatusTransitions
import auth.PhoneCredential
import bundlekeys.BundleKeys
import callbacks.CallbackAdapter
import collection.GrowableArray
import com.google.accompanist.permissions.g_2
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.h_2
import com.google.android.gms.common.api.internal.k_2
import com.google.android.gms.common.api.internal.r0_2
import com.google.android.gms.internal.firebase_auth_api.a2_2
import com.google.android.gms.internal.firebase_auth_api.c1_2
import com.google.android.gms.internal.firebase_auth_api.de_2
import com.google.android.gms.internal.firebase_auth_api.e1_2
import com.google.android.gms.internal.firebase_auth_api.e_2
import com.google.android.gms.internal.firebase_auth_api.f0_2
import com.google.android.gms.internal.firebase_auth_api.h7_2
import com.google.android.gms.internal.firebase_auth_api.l6
import com.google.android.gms.internal.firebase_auth_api.m6_2
import com.google.android.gms.internal.firebase_auth_api.o6_2
import com.google.android.gms.internal.firebase_auth_api.p0_2
import com.google.android.gms.internal.firebase_auth_api.p_2
import com.google.android.gms.internal.firebase_auth_api.pb_2
import com.google.android.gms.internal.firebase_auth_api.u8_2
import com.google.android.gms.internal.firebase_auth_api.v8_2
import com.google.android.gms.internal.firebase_auth_api.w9_2
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import common.Checks
import config.Monitor
import errors.ErrorStatuses
import filestore.MarkerStore
import fused.CompletionForwarder
import fused.FusedApi
import fused.ListenerTransport
import fused.LocationClient
import fused.LocationListenerAdapter
import fused.LocationResultCallback
import fused.LocationService
import fused.RegistrationCallback
import fused.RegistrationRequest
import fused.RequestWrapper
import fused.StatusCallback
import fused.UpdateRequest
import indication.Indicator
import layout.Coordinates
import locationapi.CurrentRequest
import locationapi.Features
import messaging.RpcClient
import pointer.HitNode
import pointer.HitParent
import pointer.InternalEvent
import pointer.PointerKey
import rpc.RpcContinuations
import runnables.RemoveSessionRunnable
import split.SplitStrategy
import threadmap.ThreadMap
import threadmap.ThreadMaps
import ui.CancelListener
import ui.NodeCoordinator
import ui.NodeList
import ui.PointerInputNode
import java.io.File
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern

/**
 * Holds two values and a kind tag; each constructor sets the object up for one of
 * several unrelated roles, and the kind picks the branch taken by shared callbacks.
 */
class TaskDispatcher : Continuation<Any?, Any?>, o6_2, f0_2,
	k_2<com.google.android.gms.common.api.a_2.e_2, Any?>, RegistryCall
{
	// Read only by b and zza to choose a branch; every other method ignores it and relies on the
	// slot types instead.
	val kind: Int
	var payload: Any? = null
	var extra: Any? = null
	
	fun set2(value: Any?) {
		val currThreadId = Thread.currentThread().getId()
		// Every set2 call locks the same extra object, so two writers cannot both copy the same
		// snapshot and drop each other's entry.
		synchronized(extra!!) {
			val snapshotOfCache = (payload as AtomicReference<ThreadMap>).get()
			val index = snapshotOfCache.find(currThreadId)
			// If a value is present for the current thread, it is updated in place.
			val hasAccessed = if (index < 0) {
				false
			} else {
				snapshotOfCache.values[index] = value
				true
			}
			// Otherwise the cache reference is replaced with a copy holding the new value.
			if (!hasAccessed) {
				(payload as AtomicReference<ThreadMap>).set(snapshotOfCache.with(value, currThreadId))
				return
			}
		}
	}
	
	// Reads the current snapshot without the lock and returns null both when the thread has no
	// entry and when null was stored for it.
	fun get2(): Any?
	{
		val snapshotOfCache = (payload as AtomicReference<*>).get() as ThreadMap
		val index = snapshotOfCache.find(Thread.currentThread().getId())
		return if (index >= 0) snapshotOfCache.values[index] else null
	}
	
	// Leaves payload null, so buildParameters throws "Key size is not set" until payload is given
	// an Int.
	constructor() { kind = 10; payload = null; extra = u8_2.d }
	// Same slots as the constructor taking extra first and kind last; the argument order differs,
	// so a swapped call puts the values in the wrong slots.
	constructor(kind: Int, payload: Any?, extra: Any?) { this.kind = kind; this.payload = payload; this.extra = extra }
	// Built by d, which later reads payload back as the holder to get its key.
	constructor(holder: h_2<*>, source: TaskCompletionSource<*>) { kind = 19; payload = holder; extra = source }
	// The owner goes into extra and the dialog into payload, the reverse of the parameter order.
	constructor(owner: r0_2, dialog: AlertDialog) { kind = 8; extra = owner; payload = dialog }
	// The strategy goes into extra, where splitToList reads it; create builds instances this way.
	constructor(strategy: com.google.android.gms.internal.firebase_auth_api.a_2) {
		kind = 9
		val defaults = w9_2.a
		extra = strategy
		payload = defaults
	}
	// The two kind-12 constructors each fill exactly one slot and leave the other null.
	constructor(primary: l6) { kind = 12; payload = primary; extra = null }
	constructor(secondary: m6_2) { kind = 12; payload = null; extra = secondary }
	constructor(extra: Any?, payload: Any?, kind: Int) { this.kind = kind; this.payload = payload; this.extra = extra }
	// Starts an empty root in extra; updatePointerInputNodes grows it and dispatchChanges sends
	// events through it.
	constructor(rootCoordinates: NodeCoordinator) { kind = 3; payload = rootCoordinates; extra = HitParent() }
	constructor(keyset: h7_2) {
		kind = 11
		payload = keyset
		// extra gets the monitor read before the check whatever c() returns; the logger is fetched
		// and its zza called only when c() is true.
		val monitored = keyset.c()
		val monitor: Monitor = g_2.b
		if (monitored) {
			val logger = pb_2.b.a()
			g_2.A0(keyset)
			logger.zza()
		}
		extra = monitor
	}
	
	// Kind 2 holds a per-thread value map, kind 4 a reference list with its queue, others two maps.
	constructor(kind: Int) {
		this.kind = kind
		when (kind) {
			2 -> {
				payload = AtomicReference(ThreadMaps.EMPTY)
				extra = Any()
			}
			4 -> {
				payload = GrowableArray(arrayOfNulls<Reference<*>>(16))
				extra = ReferenceQueue<Any?>()
			}
			else -> {
				// removeIndication uses this layout: payload maps an indicator to its interaction
				// source, and extra is keyed by that source.
				payload = LinkedHashMap<Any?, Any?>()
				extra = LinkedHashMap<Any?, Any?>()
			}
		}
	}
	
	// Returns false only when there is no usable session id; both updating a known session and
	// creating a new one return true.
	override fun call(): Any? {
		val registry = payload as SessionRegistry
		val bundle = extra as Bundle
		val sessionId = bundle.getInt("session_id")
		val result: Boolean
		// Bundle.getInt yields 0 for a missing key, so a missing id and an id of 0 both leave the
		// registry untouched.
		if (sessionId == 0) {
			result = false
		} else {
			val sessions = registry.sessions
			if (sessions.containsKey(sessionId)) {
				val packState = registry.getSession(sessionId).packState
				val status = bundle.getInt(BundleKeys.packKey("status", packState.name))
				// A stale update keeps the stored status and re-sends the listener callback that
				// matches that status instead of applying the incoming one.
				val stale = StatusTransitions.isStale(packState.status, status)
				val packName = packState.name
				if (stale) {
					SessionRegistry.LOGGER.log(3, "Found stale update for session %s with status %d.",
						arrayOf<Any?>(sessionId, packState.status))
					val current = packState.status
					val serviceProvider = registry.serviceProvider
					// Status 4 re-sends completion, 5 re-sends failure and 6 removes the pack; any
					// other stored status is only logged.
					if (current == 4) {
						serviceProvider.get().notifyPackCompleted(sessionId, packName)
					} else if (current == 5) {
						serviceProvider.get().notifySessionFailed(sessionId)
					} else if (current == 6) {
						serviceProvider.get().removePacks(Arrays.asList(packName))
					}
				} else {
					// The stored status is overwritten first, so later stale checks compare
					// against this new value.
					packState.status = status
					// Statuses 4, 5 and 6 end the session: its removal is handed to registry.post,
					// and the pack's progress is reset to 0.0 under the tracker lock.
					if (status == 5 || status == 6 || status == 4) {
						registry.post(RemoveSessionRunnable(registry, sessionId))
						val tracker = registry.progressTracker
						synchronized(tracker) {
							tracker.progress.put(packName, 0.0)
						}
					} else {
						// Otherwise chunk j of each slice becomes available when intent j carries
						// a data URI; nothing here marks a chunk unavailable again.
						val slices = packState.slices
						val size = slices.size
						for (i in 0 until size) {
							val slice = slices[i]
							val intents = bundle.getParcelableArrayList<Intent>(
								BundleKeys.sliceKey("chunk_intents", packName, slice.sliceId))
							if (intents != null) {
								for (j in 0 until intents.size) {
									if (intents[j] != null && intents[j].data != null) {
										slice.chunks[j].available = true
									}
								}
							}
						}
					}
				}
			} else {
				// For an unknown session, every field is read through packKey with the pack's
				// name; a missing slice_ids list gives a pack with no slices.
				val name = SessionRegistry.packNameOf(bundle)
				val version = bundle.getLong(BundleKeys.packKey("pack_version", name))
				val status = bundle.getInt(BundleKeys.packKey("status", name))
				val totalBytes = bundle.getLong(BundleKeys.packKey("total_bytes_to_download", name))
				val sliceIds = bundle.getStringArrayList(BundleKeys.packKey("slice_ids", name))
				val slices = ArrayList<SliceState>()
				for (sliceId in sliceIds ?: Collections.emptyList<String>()) {
					val chunkIntents: List<Intent?> = bundle.getParcelableArrayList<Intent>(
						BundleKeys.sliceKey("chunk_intents", name, sliceId)) ?: Collections.emptyList()
					val chunks = ArrayList<ChunkState>()
					for (intent in chunkIntents) {
						// Here a chunk counts as available when its intent is merely non-null,
						// whereas the update path also requires a data URI.
						chunks.add(ChunkState(intent != null))
					}
					val hash = bundle.getString(BundleKeys.sliceKey("uncompressed_hash_sha256", name, sliceId))
					val size = bundle.getLong(BundleKeys.sliceKey("uncompressed_size", name, sliceId))
					// A non-zero patch format wins: the compression format is not read and is
					// stored as 0. For example, patch_format 2 gives SliceState(..., 0, 2).
					val patchFormat = bundle.getInt(BundleKeys.sliceKey("patch_format", name, sliceId), 0)
					val slice = if (patchFormat != 0) {
						SliceState(sliceId, hash, size, chunks, 0, patchFormat)
					} else {
						val compressionFormat = bundle.getInt(BundleKeys.sliceKey("compression_format", name, sliceId), 0)
						SliceState(sliceId, hash, size, chunks, compressionFormat, 0)
					}
					slices.add(slice)
				}
				val state = PackState(name, version, status, totalBytes, slices)
				// app_version_code is read from a top-level key, not a pack-scoped one; put
				// replaces any session already stored under this id.
				val session = Session(sessionId, bundle.getInt("app_version_code"), state)
				sessions.put(sessionId, session)
			}
			result = true
		}
		return result
	}
	
	override fun b(response: p_2) {
		when (kind) {
			// Builds a token typed "Bearer" from the lookup and passes this instance as the final
			// callback argument.
			15 -> {
				val lookup = response as a2_2
				val token = e1_2(lookup.b, lookup.a, lookup.c, "Bearer")
				(extra as CallbackAdapter).onTokenResponse(token, null, null, lookup.d, null, payload as e_2, this)
			}
			16 -> {
				val lookup = response as a2_2
				// A non-empty lookup.e is reported as a failure status carrying a PhoneCredential
				// instead of a token; a RemoteException while sending it is logged, not rethrown.
				if (!TextUtils.isEmpty(lookup.e)) {
					val status = Status(17025, null)
					val callbacks = (extra as c1_2).c as e_2
					val credential = PhoneCredential(null, null, lookup.u, lookup.e, true)
					try {
						callbacks.a.j(status, credential)
					} catch (e: RemoteException) {
						callbacks.b.a("RemoteException when sending failure result.", e, arrayOfNulls<Any>(0))
					}
				} else {
					// Same token path as kind 15, but marked "phone" and given payload as the
					// final callback.
					val token = e1_2(lookup.b, lookup.a, lookup.c, "Bearer")
					((extra as c1_2).d as CallbackAdapter).onTokenResponse(token, null, "phone", lookup.d, null,
						(extra as c1_2).c as e_2, payload as f0_2)
				}
			}
			else -> {
				// Every kind other than 15 and 16 treats the response as an x1_2 and hands it to
				// onLookupResponse.
				val lookup = response as com.google.android.gms.internal.firebase_auth_api.x1_2
				val holder = extra as c1_2
				CallbackAdapter.onLookupResponse(holder.d as CallbackAdapter, lookup, holder.c as e_2, this)
			}
		}
	}
	
	// Walks the nodes from the root in extra, reusing matching children until the first miss;
	// after that each remaining node gets a new child chained under the previous one. For example,
	// with root→A→B and the list [A, C, D], A is reused, a new C is added under A and a new D
	// under C.
	fun updatePointerInputNodes(pointerId: Long, pointerInputNodes: NodeList) {
		var parent = extra as HitParent
		val nNodes = pointerInputNodes.size
		var merging = true
		for (i in 0 until nNodes) {
			val pNode = pointerInputNodes.items[i] as PointerInputNode
			// Once merging turns false it stays false, so later nodes are never searched for, even
			// if a match exists.
			if (merging) {
				// Reuse an existing child for this node while the path still matches.
				val children = parent.children
				val size = children.size
				var found: Any? = null
				if (size > 0) {
					val content = children.content
					for (j in 0 until size) {
						val candidate = content[j]
						if ((candidate as HitNode).pointerNode == pNode) {
							found = candidate
							break
						}
					}
				}
				val existing = found as HitNode?
				if (existing != null) {
					existing.active = true
					val key = PointerKey(pointerId)
					val ids = existing.pointerIds
					// The pointer key is added only if absent, so repeating the call with the same
					// id adds no duplicate.
					if (!ids.contains(key)) {
						ids.add(PointerKey(pointerId))
					}
					parent = existing
					continue
				}
				merging = false
			}
			val child = HitNode(pNode)
			child.pointerIds.add(PointerKey(pointerId))
			parent.children.add(child)
			parent = child
		}
	}
	
	override fun d(client: com.google.android.gms.common.api.a_2.e_2, source: TaskCompletionSource<Any?>) {
		val request = payload as CurrentRequest
		val cancellationToken = extra as CancellationToken?
		val locationClient = client as LocationClient
		val api = FusedApi.API
		// With GET_CURRENT_LOCATION a single service call is enough; otherwise the result is
		// produced by registering a location-updates listener.
		if (locationClient.hasFeature(Features.GET_CURRENT_LOCATION)) {
			val cancelToken = (locationClient.service() as LocationService)
				.getCurrentLocation(request, LocationResultCallback(source))
			if (cancellationToken != null) {
				// Cancelling the caller's token then cancels the service-side request through the
				// token it returned.
				cancellationToken.onCanceledRequested(CallbackAdapter(cancelToken, 16))
			}
		} else {
			val listener = LocationListenerAdapter(locationClient, source)
			val holder = h_2(listener)
			val key = holder.c
			val locationHolder = TaskDispatcher(holder, source)
			val registered = TaskCompletionSource<Any?>()
			val lrb = LocationRequest.a_2(request.priority)
			lrb.c = 0L
			val duration = request.durationMillis
			// The duration must be positive, and maxUpdateAgeMillis must be -1 or at least 0: -2
			// is rejected while 0 is accepted.
			Checks.checkArgument("durationMillis must be greater than 0", duration > 0L)
			lrb.e = duration
			lrb.b(request.granularity)
			val maxUpdateAge = request.maxUpdateAgeMillis
			Checks.checkArgument("maxUpdateAgeMillis must be greater than or equal to 0, or IMPLICIT_MAX_UPDATE_AGE",
				maxUpdateAge == -1L || maxUpdateAge >= 0L)
			lrb.i = maxUpdateAge
			lrb.m = request.bypass
			lrb.c(request.throttleBehavior)
			lrb.h = true
			val moduleId = request.moduleId
			val sdk = Build.VERSION.SDK_INT
			// Below API 30 the module id is copied in; the older registration path below clears it
			// again on those versions.
			if (sdk < 30) {
				lrb.l = moduleId
			}
			lrb.n = request.workSource
			val locationRequest = lrb.a()
			val listenerKey = (locationHolder.payload as h_2<*>).c
			val useNewApi = locationClient.hasFeature(Features.REGISTER_LISTENER)
			// Holding the lock makes the lookup and the put one step; with the older API an
			// already-registered key ends in IllegalStateException.
			synchronized(locationClient.listeners) {
				val existing = locationClient.listeners.getOrDefault(listenerKey, null) as ListenerTransport?
				if (existing != null && !useNewApi) {
					throw IllegalStateException()
				}
				val transport = ListenerTransport(locationHolder)
				locationClient.listeners.put(listenerKey, transport)
				val identityHashCode = System.identityHashCode(listenerKey.a)
				// For example, a b of "X" and an identity hash of 12345 give the tag "X@12345".
				val tag = listenerKey.b + "@" + identityHashCode
				if (useNewApi) {
					val service = locationClient.service() as LocationService
					// The newer API receives the existing transport, if any, together with the new
					// one.
					val registration = RegistrationRequest(2, existing, transport, null, null, tag)
					service.registerLocationUpdates(registration, locationRequest, StatusCallback(null, registered))
				} else {
					val service = locationClient.service() as LocationService
					val copyBuilder = LocationRequest.a_2(locationRequest)
					if (sdk < 30) {
						copyBuilder.l = null
					}
					val copiedRequest = copyBuilder.a()
					val wrapper = RequestWrapper(copiedRequest, null, false, false, null, false, false, null, Long.MAX_VALUE)
					val callback = RegistrationCallback(registered, transport)
					service.updateLocationRequest(UpdateRequest(1, wrapper, null, transport, null, callback, tag))
				}
			}
			// Whichever path registered, the completion of the registration task is handed to a
			// CompletionForwarder for the caller's source.
			registered.task.addOnCompleteListener(CompletionForwarder(source))
			if (cancellationToken != null) {
				// Uses the holder key taken before registration, so the listener can be found
				// again when cancellation is requested.
				cancellationToken.onCanceledRequested(CancelListener(9, locationClient, key))
			}
		}
	}
	
	// createNewFile returns false for a marker that already exists, and that result is ignored; an
	// IOException is only logged.
	fun createMarkerFile() {
		try {
			val store = extra as MarkerStore
			val name = payload as String
			File(store.directory, name).createNewFile()
		} catch (e: IOException) {
			Log.e("FirebaseCrashlytics", "Error creating marker: ${payload as String?}", e)
		}
	}
	
	// Prepare, dispatch and finish run in this order; when prepare fails nothing is sent and
	// finishDispatch is not called.
	fun dispatchChanges(event: InternalEvent, isInBounds: Boolean): Boolean {
		val root = extra as HitParent
		val coordinates = payload as Coordinates
		val changes = event.changes
		val prepared = root.prepare(changes, coordinates, event, isInBounds)
		if (!prepared) {
			return false
		}
		val dispatched = (extra as HitParent).dispatch(changes, payload as Coordinates, event, isInBounds)
		// finishDispatch is evaluated before the || so it always runs; with the operands swapped
		// it would be skipped whenever dispatched is true.
		return (extra as HitParent).finishDispatch(event) || dispatched
	}
	
	fun removeIndication(indicationInstance: Indicator) {
		// The source is looked up before the indicator is removed because the lookup needs that
		// entry; an unknown indicator makes both removals no-ops.
		val interactionSource = (payload as Map<*, *>)[indicationInstance]
		if (interactionSource != null) {
			(extra as MutableMap<Any?, Any?>).remove(interactionSource)
		}
		(payload as MutableMap<Any?, Any?>).remove(indicationInstance)
	}
	
	// The key size is checked before the variant, so a payload of 32 with a null extra fails with
	// "Variant is not set".
	@Throws(GeneralSecurityException::class)
	fun buildParameters(): v8_2 {
		val keySize = payload as Int?
		if (keySize == null) {
			throw GeneralSecurityException("Key size is not set")
		}
		if (extra as u8_2? == null) {
			throw GeneralSecurityException("Variant is not set")
		}
		return v8_2(keySize, extra as u8_2)
	}
	
	fun splitToList(sequence: CharSequence): List<String> {
		// Copies every piece from the strategy's iterator into a list that callers cannot modify.
		val iterator = (extra as com.google.android.gms.internal.firebase_auth_api.a_2).c(this, sequence)
		val list = ArrayList<String>()
		while (iterator.a()) {
			list.add(iterator.b() as String)
		}
		return Collections.unmodifiableList(list)
	}
	
	override fun zza(s: String) {
		when (kind) {
			15 -> {
				// Kind 15 turns the message into a status for payload; every other kind forwards
				// the raw string to payload's zza.
				val status = ErrorStatuses.fromMessage(s)
				(payload as e_2).c(status)
			}
			16 -> (payload as f0_2).zza(s)
			else -> (payload as f0_2).zza(s)
		}
	}
	
	override fun then(task: Task<Any?>): Any? {
		val rpc = payload as RpcClient
		val bundle = extra as Bundle
		var result: Task<*> = task
		// Failed tasks, null results and responses without the messenger key are returned as the
		// same task.
		if (task.isSuccessful) {
			val response = task.result as Bundle?
			// A messenger response means the request has to be resent over the messenger.
			if (response != null && response.containsKey("google.messenger")) {
				// Runnable::run as the executor runs the continuation on the thread that completes
				// the send.
				result = rpc.sendViaMessenger(bundle).onSuccessTask(Runnable::run, RpcContinuations.HANDLE_RESPONSE)
			}
		}
		return result
	}
	
	companion object {
		@JvmStatic
		fun create(): TaskDispatcher {
			// "[.-]" matches a single dot or hyphen, so it cannot match the empty string and the
			// check below never throws for this pattern.
			val pattern = de_2(Pattern.compile("[.-]"))
			val matcher = pattern.a.matcher("")
			if (matcher.matches()) {
				throw IllegalArgumentException(p0_2.a("The pattern may not match the empty string: %s", pattern))
			}
			return TaskDispatcher(SplitStrategy(pattern, 13))
		}
	}
}
