/*
 * Tagged holder in which the final kind code decides what value and extra contain and which
 * methods make sense. Each constructor stores one layout. Kind 15 holds a file channel and its
 * lock, 16 a Galois field plus a cache of generator polynomials, 8 resources plus a package name,
 * 13 a concurrent map plus a reference queue, and 14 two atomic counters. Kind 1 holds billing
 * client info plus a log writer, and 3 a context plus a billing receiver. Methods cast value and
 * extra to the types their matching constructor stored. Only get and clear switch on kind; every
 * other method assumes the caller picked the right holder.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.play_billing.d3_2;
import com.google.android.gms.internal.play_billing.g3_2;
import com.google.android.gms.internal.play_billing.l3_2;
import com.google.android.gms.internal.play_billing.t3_2;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import assetpacks.ContextProvider;
import assetpacks.PackManager;
import assetpacks.SessionCall;
import assetpacks.SessionEntry;
import assetpacks.SessionRegistry;
import assetpacks.SessionStatuses;
import billing.BillingLogWriter;
import billing.BillingReceiver;
import billing.ReceiverCallback;
import callback.Callback0;
import checks.Checks;
import collection.ObjectVector;
import ecc.galois.GaloisField;
import ecc.GaloisPolynomial;
import events.PendingItem;
import inject.ValueProvider;
import io.pellario.tbc.R;
import keys.BundleKeys;
import messaging.MessengerCompat;
import service.ListenerService;
import tasks.ExecutorProvider;
import tasks.TaskSource;
import util.InternalUtils;
import work.MultiCallable;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.ReferenceQueue;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holder whose meaning depends on {@code kind}; each constructor fills {@code value} and
 * {@code extra} for one use.
 */
public final class MultiTypeHolder
		implements OnTokenCanceledListener, SessionCall, ValueProvider {

	/**
	 * Fixed by each constructor; tells get, clear and callers how to read value and extra.
	 */
	public final int kind;
	public Object value;
	public Object extra;

	/**
	 * Kind 8: value is the Resources, and extra is the package that owns a known string resource.
	 * getStringResource later looks up strings by name inside that package.
	 */
	public MultiTypeHolder(Context context) {
		this.kind = 8;
		Checks.notNull(context);
		Resources resources = context.getResources();
		this.value = resources;
		this.extra = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
	}

	/**
	 * Leaves value and extra null and ignores reserved. The enqueue/dequeue queue needs both to
	 * start null to represent an empty queue.
	 */
	public MultiTypeHolder(int kind, int reserved) {
		this.kind = kind;
	}

	/**
	 * The argument doubles as the kind. 13 gives a ConcurrentHashMap (16 slots, load 0.75,
	 * concurrency 10) plus a ReferenceQueue. 14 gives two AtomicIntegers. Any other value gives a
	 * byte stream.
	 */
	public MultiTypeHolder(int capacity) {
		this.kind = capacity;
		if (capacity != 13) {
			if (capacity != 14) {
				// The DataOutputStream in extra wraps the buffer in value, so bytes written
				// through extra accumulate in value; 512 is only the starting size.
				this.value = new ByteArrayOutputStream(512);
				this.extra = new DataOutputStream((ByteArrayOutputStream) this.value);
			} else {
				this.value = new AtomicInteger();
				this.extra = new AtomicInteger();
			}
			return;
		}
		this.value = new ConcurrentHashMap(16, 0.75F, 10);
		this.extra = new ReferenceQueue();
	}

	public MultiTypeHolder(int type, Object value, Object extra) {
		this.kind = type;
		this.value = value;
		this.extra = extra;
	}

	/**
	 * Kind 1, used by logBillingEvent and logPurchaseEvent. clientInfo may be null, and then it is
	 * left out of every log record.
	 */
	public MultiTypeHolder(Context context, l3_2 clientInfo) {
		this.kind = 1;
		this.extra = new BillingLogWriter(context);
		this.value = clientInfo;
	}

	public MultiTypeHolder(com.android.billingclient.api.d_2 result, ArrayList arrayList) {
		this.kind = 2;
		this.value = arrayList;
		this.extra = result;
	}

	/**
	 * Kind 4: the latch starts at count 1 and value stays null here. The task is handed to
	 * ExecutorProvider.get(), so the constructor can return before MultiCallable runs.
	 */
	public MultiTypeHolder(TaskSource source) {
		this.kind = 4;
		this.extra = new CountDownLatch(1);
		ExecutorProvider.get().execute(new FutureTask<>(new MultiCallable(0, this, source)));
	}

	/**
	 * Kind 7: exactly one of value and extra is set, chosen by the binder's interface descriptor.
	 * Any other descriptor is logged and rejected with RemoteException.
	 */
	public MultiTypeHolder(IBinder iBinder) throws RemoteException {
		this.kind = 7;
		String interfaceDescriptor = iBinder.getInterfaceDescriptor();
		if ("android.os.IMessenger".equals(interfaceDescriptor)) {
			this.value = new Messenger(iBinder);
			this.extra = null;
			return;
		}
		if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
			this.extra = new MessengerCompat(iBinder);
			this.value = null;
			return;
		}
		String valueOf = String.valueOf(interfaceDescriptor);
		Log.w("MessengerIpcClient", valueOf.length() != 0 ? "Invalid interface descriptor: ".concat(valueOf) : new String("Invalid interface descriptor: "));
		throw new RemoteException();
	}

	/**
	 * Kind 16: the generator cache starts with the degree-0 polynomial {1}, so index d always
	 * holds the generator of degree d once computeErrorCorrection has grown the list.
	 */
	public MultiTypeHolder(GaloisField field) {
		this.kind = 16;
		this.value = field;
		ArrayList arrayList = new ArrayList();
		this.extra = arrayList;
		arrayList.add(new GaloisPolynomial(field, new int[]{1}));
	}

	/**
	 * Kind 0: clear() empties the vector and then runs the callback.
	 */
	public MultiTypeHolder(ObjectVector list, UpdateAction function0) {
		this.kind = 0;
		this.value = list;
		this.extra = function0;
	}

	/**
	 * Kind 3: the BillingReceiver receives this holder, and unregisterReceiver later reads its
	 * registered flag.
	 */
	public MultiTypeHolder(Context context, ReceiverCallback callback, MultiTypeHolder holder) {
		this.kind = 3;
		this.value = context;
		this.extra = new BillingReceiver(this, callback, holder);
	}

	/**
	 * Cross-process lock on files/generatefid.lock, returned as a kind 15 holder that the caller
	 * must pass to releaseLock. On IOException, Error or OverlappingFileLockException, which the
	 * JVM throws when it already holds the lock, the method logs, undoes whatever it had opened
	 * and returns null instead of throwing.
	 */
	public static MultiTypeHolder acquireLock(Context context) {
		FileChannel fileChannel = null;
		FileLock fileLock = null;
		try {
			File file = new File(context.getFilesDir(), "generatefid.lock");
			fileChannel = new RandomAccessFile(file, "rw").getChannel();
			// FileChannel.lock blocks until no other process holds an overlapping lock on the
			// file.
			fileLock = fileChannel.lock();
			return new MultiTypeHolder(15, fileChannel, fileLock);
		} catch (IOException | Error | OverlappingFileLockException e) {
			Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
			// Either step may have failed, so each resource is released only if it was created.
			// Close errors are swallowed so that the null return still happens.
			if (fileLock != null) {
				try {
					fileLock.release();
				} catch (IOException e2) {
				}
			}
			if (fileChannel != null) {
				try {
					fileChannel.close();
				} catch (IOException e2) {
				}
			}
			return null;
		}
	}

	// Writes the low 32 bits of the value, big-endian.
	public static void writeLong(DataOutputStream dataOutputStream, long v) throws IOException {
		// Only the low four bytes are emitted, most significant first. Example: 0x1_0000_0102
		// writes 00 00 01 02, and the bit above 32 is dropped.
		dataOutputStream.writeByte((int) (v >>> 24) & 255);
		dataOutputStream.writeByte((int) (v >>> 16) & 255);
		dataOutputStream.writeByte((int) (v >>> 8) & 255);
		dataOutputStream.writeByte((int) (v >>> 0) & 255);
	}

	@Override
	public final Object get() {
		switch (this.kind) {
			// Kind 10: value is the session registry and extra a Bundle. The result is TRUE when
			// session_id is 0 or not registered.
			case 10: {
				SessionRegistry registry = (SessionRegistry) this.value;
				Bundle bundle = (Bundle) this.extra;
				int i = bundle.getInt("session_id");
				if (i != 0 && registry.sessions.containsKey(Integer.valueOf(i))) {
					SessionEntry entry = (SessionEntry) registry.sessions.get(Integer.valueOf(i));
					// A stored status of 6 always yields FALSE. Otherwise the bundle's status for
					// this pack, keyed by BundleKeys.format, is compared with
					// SessionStatuses.matches, and a match also yields FALSE.
					if (entry.state.status == 6) {
						return Boolean.FALSE;
					} else {
						i = bundle.getInt(BundleKeys.format("status", SessionRegistry.packNameOf(bundle)));
						if (SessionStatuses.matches(entry.state.status, i)) {
							return Boolean.FALSE;
						}
					}
				}
				return Boolean.TRUE;
			}
			// Kind 11: maps each pack name in the list to its session with the highest sessionId.
			// Example: sessions 3 and 7 for the same pack leave 7. Listed packs with no session
			// are absent from the map.
			case 11: {
				SessionRegistry registry = (SessionRegistry) this.value;
				List list = (List) this.extra;
				HashMap map = new HashMap();
				for (SessionEntry entry : (Collection<SessionEntry>) registry.sessions.values()) {
					String str = entry.state.packName;
					if (list.contains(str)) {
						SessionEntry existing = (SessionEntry) map.get(str);
						// -1 is the baseline when no entry exists yet, so the first session seen
						// for a pack with an id of 0 or more is stored.
						int i = existing == null ? -1 : existing.sessionId;
						if (i < entry.sessionId) {
							map.put(str, entry);
						}
					}
				}
				return map;
			}
			// Any other kind treats value and extra as providers. It resolves the pack manager and
			// the context, enables two components in the app's own package with flags 4 and 1,
			// runs requireProvidesResult on the manager and returns it.
			default: {
				Object provided = ((ValueProvider) this.value).get();
				Context context = ((ContextProvider) (ValueProvider) this.extra).get();
				PackManager manager = (PackManager) provided;
				InternalUtils.enableComponent(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.assetpacks.AssetPackExtractionService"), 4);
				int i = PlayCoreDialogWrapperActivity.b;
				InternalUtils.enableComponent(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1);
				InternalUtils.requireProvidesResult(manager);
				return manager;
			}
		}
	}

	/**
	 * Kind 0 empties the vector and then invokes the callback. Every other kind just drops both
	 * references without closing or releasing them.
	 */
	public final void clear() {
		switch (this.kind) {
			case 0:
				((ObjectVector) this.value).clear();
				((Callback0) this.extra).invoke();
				break;
			default:
				this.value = null;
				this.extra = null;
				break;
		}
	}

	// Reed-Solomon encodes the data part of toEncode and writes the check bytes after it.
	public final void computeErrorCorrection(int[] toEncode, int ecBytes) {
		if (ecBytes == 0) {
			throw new IllegalArgumentException("No error correction bytes");
		}

		// The last ecBytes slots receive the check bytes. Example: length 10 with ecBytes 4 leaves
		// 6 data bytes in slots 0 to 5.
		int dataBytes = toEncode.length - ecBytes;
		if (dataBytes <= 0) {
			throw new IllegalArgumentException("No data bytes provided");
		}

		List generators = (List) this.extra;
		// Grows the cache until index ecBytes exists. Each new generator is the previous one times
		// (x + exp[degree - 1 + generatorBase]); in a characteristic-2 field, adding and
		// subtracting the root are the same operation.
		if (ecBytes >= generators.size()) {
			GaloisPolynomial lastGenerator = (GaloisPolynomial) generators.get(generators.size() - 1);

			for (int degree = generators.size(); degree <= ecBytes; ++degree) {
				GaloisField field = (GaloisField) this.value;
				int[] factorCoefficients = new int[2];
				factorCoefficients[0] = 1;
				factorCoefficients[1] = field.expTable[degree - 1 + field.generatorBase];
				GaloisPolynomial factor = new GaloisPolynomial(field, factorCoefficients);
				GaloisField lastField = lastGenerator.field;
				if (!lastField.equals(field)) {
					throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
				}

				if (!lastGenerator.isZero() && !factor.isZero()) {
					int[] lastCoefficients = lastGenerator.coefficients;
					int lastLength = lastCoefficients.length;
					int[] factorTerms = factor.coefficients;
					int factorLength = factorTerms.length;
					int[] product = new int[lastLength + factorLength - 1];

					// Schoolbook multiplication: product[i + j] accumulates the field product of
					// each coefficient pair, and XOR serves as field addition.
					for (int i = 0; i < lastLength; ++i) {
						int coefficient = lastCoefficients[i];

						for (int j = 0; j < factorLength; ++j) {
							int index = i + j;
							int previous = product[index];
							product[index] = lastField.multiply(coefficient, factorTerms[j]) ^ previous;
						}
					}

					lastGenerator = new GaloisPolynomial(lastField, product);
				} else {
					// Multiplying by a zero polynomial gives the field's shared zero polynomial.
					lastGenerator = lastField.zeroPolynomial;
				}

				// Generators are appended in degree order, so the get(ecBytes) below is in range
				// after the loop.
				generators.add(lastGenerator);
			}
		}

		GaloisPolynomial generator = (GaloisPolynomial) generators.get(ecBytes);
		int[] infoCoefficients = new int[dataBytes];
		System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
		GaloisField field = (GaloisField) this.value;
		// Multiplying by x^ecBytes shifts the data up, so the division remainder fills the ecBytes
		// low-order positions.
		GaloisPolynomial remainder = new GaloisPolynomial(field, infoCoefficients).multiplyByMonomial(ecBytes, 1);
		GaloisField generatorField = generator.field;
		GaloisField remainderField = remainder.field;
		if (!remainderField.equals(generatorField)) {
			throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
		}
		if (generator.isZero()) {
			throw new IllegalArgumentException("Divide by 0");
		}

		int[] generatorCoefficients = generator.coefficients;
		int generatorDegree = generatorCoefficients.length - 1;
		// Coefficients run from highest degree down, so this index is 0 and reads the leading
		// coefficient.
		int leadingTerm = generatorCoefficients[generatorCoefficients.length - 1 - generatorDegree];
		if (leadingTerm == 0) {
			throw new ArithmeticException();
		}

		int leadingLog = remainderField.logTable[leadingTerm];
		// Multiplicative inverse from the log/exp tables: inv(a) = exp[size - 1 - log a]. For
		// example, in a 256-element field, log a = 1 gives exp[254].
		int inverse = remainderField.expTable[remainderField.size - leadingLog - 1];
		GaloisPolynomial quotient;
		GaloisPolynomial zero = quotient = remainderField.zeroPolynomial;
		int[] remainderCoefficients;
		// Polynomial long division. Each pass cancels the remainder's leading term by subtracting
		// scale times x^diff times the generator. It stops once the remainder's degree drops below
		// the generator's degree, which is ecBytes, or the remainder is zero.
		while (true) {
			remainderCoefficients = remainder.coefficients;
			if (remainderCoefficients.length - 1 < generatorCoefficients.length - 1 || remainder.isZero()) {
				break;
			}
			int degreeDifference = remainderCoefficients.length - 1 - (generatorCoefficients.length - 1);
			int remainderDegree = remainderCoefficients.length - 1;
			int[] current = remainder.coefficients;
			// current[0] is the remainder's leading coefficient, and scaling it by the inverse
			// makes the subtracted term cancel it exactly.
			int scale = remainderField.multiply(current[current.length - 1 - remainderDegree], inverse);
			GaloisPolynomial term = generator.multiplyByMonomial(degreeDifference, scale);
			if (degreeDifference < 0) {
				throw new IllegalArgumentException();
			}

			GaloisPolynomial monomial;
			if (scale == 0) {
				monomial = zero;
			} else {
				int[] monomialCoefficients = new int[degreeDifference + 1];
				monomialCoefficients[0] = scale;
				monomial = new GaloisPolynomial(remainderField, monomialCoefficients);
			}

			quotient = quotient.addOrSubtract(monomial);
			remainder = remainder.addOrSubtract(term);
		}

		// A remainder with fewer than ecBytes coefficients is left-padded with zeros so that the
		// check bytes stay right-aligned. Example: ecBytes 4 and remainder {5, 9} write 0, 0, 5,
		// 9.
		int numZeroCoefficients = ecBytes - remainderCoefficients.length;
		for (int i = 0; i < numZeroCoefficients; ++i) {
			toEncode[dataBytes + i] = 0;
		}

		System.arraycopy(remainderCoefficients, 0, toEncode, dataBytes + numZeroCoefficients, remainderCoefficients.length);
	}

	/**
	 * Linked queue with value as head and extra as tail, both null when empty. A head without a
	 * tail breaks that rule and is rejected. notifyAll wakes any thread waiting in take.
	 */
	public final synchronized void enqueue(PendingItem item) {
		if (((PendingItem) this.extra) != null) {
			((PendingItem) this.extra).next = item;
			this.extra = item;
		} else if (((PendingItem) this.value) != null) {
			throw new IllegalStateException("Head present, but no tail");
		} else {
			this.extra = item;
			this.value = item;
		}
		notifyAll();
	}

	/**
	 * For kind 8 holders. getIdentifier returns 0 for an unknown name, which becomes null here
	 * rather than an exception.
	 */
	public final String getStringResource(String str) {
		int identifier = ((Resources) this.value).getIdentifier(str, "string", (String) this.extra);
		return identifier == 0 ? null : ((Resources) this.value).getString(identifier);
	}


	/**
	 * Removes the head and returns it, or returns null when the queue is empty. When the removed
	 * item was the last one, the tail is cleared as well, so enqueue sees an empty queue again.
	 */
	public final synchronized PendingItem dequeue() {
		Object obj;
		obj = this.value;
		if (((PendingItem) obj) != null) {
			this.value = ((PendingItem) obj).next;
			if (((PendingItem) obj).next == null) {
				this.extra = null;
			}
		}
		return (PendingItem) obj;
	}

	/**
	 * Waits at most once, for up to one second, and wait releases the monitor so that enqueue can
	 * run meanwhile. After a timeout or a spurious wakeup, the result can still be null.
	 */
	public final synchronized PendingItem take() throws InterruptedException {
		if (((PendingItem) this.value) == null) {
			wait(1000);
		}
		return dequeue();
	}

	/**
	 * value is the listener service and extra the listener key. A RemoteException during removal
	 * is swallowed, so cancellation never throws.
	 */
	@Override
	public final void onCanceled() {
		ListenerService listenerService = (ListenerService) this.value;
		com.google.android.gms.common.api.internal.h_2.a_2 listenerKey = (com.google.android.gms.common.api.internal.h_2.a_2) this.extra;
		try {
			listenerService.removeListener(listenerKey, true, new TaskCompletionSource<>());
		} catch (RemoteException e) {
		}
	}

	/**
	 * For kind 15 holders from acquireLock: the lock is released first and the channel closed
	 * second. An IOException is only logged.
	 */
	public final void releaseLock() {
		try {
			((FileLock) this.extra).release();
			((FileChannel) this.value).close();
		} catch (IOException e) {
			Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
		}
	}

	/**
	 * Builds one log record, attaching client info only when present, and hands it to the writer
	 * in extra. Any Throwable is caught and logged, so a logging failure never reaches the caller.
	 */
	public final void logBillingEvent(d3_2 event) {
		try {
			com.google.android.gms.internal.play_billing.n0_2 builder = t3_2.m();
			l3_2 clientInfo = (l3_2) this.value;
			if (clientInfo != null) {
				builder.e();
				t3_2.p((t3_2) builder.b, clientInfo);
			}
			builder.e();
			t3_2.q((t3_2) builder.b, event);
			((BillingLogWriter) this.extra).write((t3_2) builder.a());
		} catch (Throwable e) {
			com.google.android.gms.internal.play_billing.u_2.e("BillingLogger", "Unable to log.");
		}
	}

	/**
	 * Same flow as logBillingEvent, except the event is set through t3_2.l.
	 */
	public final void logPurchaseEvent(g3_2 event) {
		try {
			com.google.android.gms.internal.play_billing.n0_2 builder = t3_2.m();
			l3_2 clientInfo = (l3_2) this.value;
			if (clientInfo != null) {
				builder.e();
				t3_2.p((t3_2) builder.b, clientInfo);
			}
			builder.e();
			t3_2.l((t3_2) builder.b, event);
			((BillingLogWriter) this.extra).write((t3_2) builder.a());
		} catch (Throwable e) {
			com.google.android.gms.internal.play_billing.u_2.e("BillingLogger", "Unable to log.");
		}
	}

	/**
	 * Unregisters only while the registered flag is set and then clears it. A repeated call logs a
	 * message instead of unregistering twice.
	 */
	public final void unregisterReceiver() {
		BillingReceiver receiver = (BillingReceiver) this.extra;
		Context context = (Context) this.value;
		if (receiver.registered) {
			context.unregisterReceiver((BillingReceiver) receiver.owner.extra);
			receiver.registered = false;
			return;
		}
		com.google.android.gms.internal.play_billing.u_2.e("BillingBroadcastManager", "Receiver is not registered.");
	}
}
