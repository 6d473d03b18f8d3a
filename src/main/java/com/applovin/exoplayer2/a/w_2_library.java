// Library-only part of w_2.java, moved here verbatim and kept out of the build (pom.xml left.out,
// README "Left out of the build"): bundled ExoPlayer, Google transport and Firebase Crashlytics
// internals under obfuscated names, which no app code calls and which cannot compile against the
// real libraries.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p;
import com.applovin.exoplayer2.m.u_2;
import l4.h_2;
import v4.n_2;

/**
 * Each callback casts fields a, b and c to the types its own work needs.
 */
public final class w_2 implements p.a_2, h_2, n_2.a_2, ia.e_2 {

    @Override // com.applovin.exoplayer2.l.p.a_2
    public void invoke(Object listener) {
        a_2.l((b_2.a_2) this.a, (com.applovin.exoplayer2.v_2) this.b, (com.applovin.exoplayer2.c.h_2) this.c, (b_2) listener);
    }


    @Override // v4.n_2.a_2
    public Object apply(Object obj) {
        // apply writes one event into the SQLite tables and returns the new row id, or -1 when the
        // size limit is reached.
        n_2 store = (n_2) this.a;
        o4.n_2 event = (o4.n_2) this.b;
        o4.s_2 transportContext = (o4.s_2) this.c;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        long pageCount = store.e().compileStatement("PRAGMA page_count").simpleQueryForLong();
        // Size is page count times page size. For example, 250 pages of 4096 bytes is 1,024,000
        // bytes. If that reaches config.e(), the event is not written: one loss is recorded as
        // CACHE_FULL under the event's transport name, and -1 is returned.
        long databaseSize = store.e().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
        v4.e_2 config = store.d;
        if (databaseSize >= config.e()) {
            store.b(1L, r4.c_2.a_2.CACHE_FULL, event.g());
            return -1L;
        }
        // An existing transport_contexts row for this context is reused. Otherwise a new row is
        // inserted with next_request_ms set to 0, and extras are stored as Base64 only when
        // present.
        Long existingContextId = n_2.f(database, transportContext);
        long contextId;
        if (existingContextId != null) {
            contextId = existingContextId;
        } else {
            ContentValues contextValues = new ContentValues();
            contextValues.put("backend_name", transportContext.b());
            contextValues.put("priority", Integer.valueOf(y4.a_2.a(transportContext.d())));
            contextValues.put("next_request_ms", (Integer) 0);
            if (transportContext.c() != null) {
                contextValues.put("extras", Base64.encodeToString(transportContext.c(), 0));
            }
            contextId = database.insert("transport_contexts", null, contextValues);
        }
        int maxInlineSize = config.d();
        byte[] payload = event.d().b;
        // A payload no longer than config.d() is stored inside the events row. A longer one gets
        // an empty byte array there, and its bytes go to event_payloads.
        boolean inline = payload.length <= maxInlineSize;
        ContentValues eventValues = new ContentValues();
        eventValues.put("context_id", Long.valueOf(contextId));
        eventValues.put("transport_name", event.g());
        eventValues.put("timestamp_ms", Long.valueOf(event.e()));
        eventValues.put("uptime_ms", Long.valueOf(event.h()));
        eventValues.put("payload_encoding", event.d().a.a);
        eventValues.put("code", event.c());
        eventValues.put("num_attempts", (Integer) 0);
        eventValues.put("inline", Boolean.valueOf(inline));
        eventValues.put("payload", inline ? payload : new byte[0]);
        long insert = database.insert("events", null, eventValues);
        if (!inline) {
            // Large payloads are stored in numbered chunks
            int chunkCount = (int) Math.ceil((double) payload.length / maxInlineSize);
            for (int i = 1; i <= chunkCount; i++) {
                byte[] chunk = Arrays.copyOfRange(payload, (i - 1) * maxInlineSize, Math.min(i * maxInlineSize, payload.length));
                ContentValues chunkValues = new ContentValues();
                chunkValues.put("event_id", Long.valueOf(insert));
                chunkValues.put("sequence_num", Integer.valueOf(i));
                chunkValues.put("bytes", chunk);
                database.insert("event_payloads", null, chunkValues);
            }
        }
        // Each metadata entry becomes its own event_metadata row, tied to the event by the events
        // row id.
        for (Map.Entry entry : Collections.unmodifiableMap(event.b()).entrySet()) {
            ContentValues metadataValues = new ContentValues();
            metadataValues.put("event_id", Long.valueOf(insert));
            metadataValues.put("name", (String) entry.getKey());
            metadataValues.put("value", (String) entry.getValue());
            database.insert("event_metadata", null, metadataValues);
        }
        return Long.valueOf(insert);
    }

    @Override // l4.h_2
    public void c(Exception exception) {
        z8.b_2 reportQueue = (z8.b_2) this.a;
        TaskCompletionSource completionSource = (TaskCompletionSource) this.b;
        t8.a0_2 report = (t8.a0_2) this.c;
        // A null exception counts as success. The report goes into the completion source after the
        // wait below, whether or not the started thread has counted the latch down.
        if (exception == null) {
            CountDownLatch latch = new CountDownLatch(1);
            new Thread(new u_2(reportQueue, 7, latch)).start();
            // Waits up to two seconds, ignoring interrupts; the interrupt flag is restored afterwards
            boolean interrupted = false;
            try {
                long remainingNanos = TimeUnit.SECONDS.toNanos(2L);
                // The deadline is fixed once, so each retry after an interrupt waits only for the
                // time left. An interrupt at 0.5 s leaves 1.5 s, and a non-positive remainder
                // makes await return at once.
                long deadline = System.nanoTime() + remainingNanos;
                while (true) {
                    try {
                        latch.await(remainingNanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException e) {
                        interrupted = true;
                        remainingNanos = deadline - System.nanoTime();
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            // The trySet methods do not throw when the source has already been completed; the
            // later value is simply ignored.
            completionSource.trySetResult(report);
            return;
        }
        completionSource.trySetException(exception);
    }
}
