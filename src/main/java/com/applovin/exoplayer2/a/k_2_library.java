// Library-only part of k_2.java, moved here verbatim and kept out of the build (pom.xml left.out,
// README "Left out of the build"): bundled ExoPlayer, Google transport and Firebase internals, and
// the Firebase Remote Config read and androidx.palette quantizer that onComplete and onSuccess had
// inlined (they now call getBoolean and Palette.from(...).generate()), under obfuscated names,
// which no app code calls and which cannot compile against the real libraries.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p;
import o4.DeliveryContext;
import o4.InternalEvent;
import u4.UploadScheduler;
import v4.EventRecordStore;
import v4.StoredEvent;

/**
 * Each method casts the captured a and b to the types its own callback needs, so which casts hold
 * depends on the interface the object is called through.
 */
public final class k_2
        implements p.a_2, w4.SyncGuard.GuardedWork,
        EventRecordStore.DbFunction, k9.EventSource.Listener,
        OnCompleteListener,
        ia.SuccessListener
{

    @Override
    public final Object getValue() {
        // Asks the scheduler's event store about pending events for the delivery context held in b
        // and returns its answer as is.
        return ((UploadScheduler) a).eventStore.hasPendingEvents((DeliveryContext) b);
    }

    @Override
    public final Object apply(Object input) {
        // Loads one batch of stored events for the request: first those at the request's own
        // priority, then others to fill the batch, then attaches their metadata rows.
        final EventRecordStore manager = (EventRecordStore) a;
        final DeliveryContext request = (DeliveryContext) b;
        final SQLiteDatabase db = (SQLiteDatabase) input;

        final v4.StoreConfig options = manager.config;

        // Events at the request's own priority come first, capped at the full batch size.
        List<StoredEvent> collected = manager.loadEvents(db, request, options.loadBatchSize());
        // Fill the rest of the batch with events of the other priorities.
        l4.DeliveryPriority[] kinds = l4.DeliveryPriority.values();
        int idx = 0;
        // Priorities are walked in enum order, skipping the request's own; each fetch is capped by
        // what is left of the batch.
        while (idx < kinds.length) {
            final l4.DeliveryPriority excluded = kinds[idx];
            if (excluded != request.priority()) {
                // Recomputed for each priority because collected grows. Example: batch size 100
                // with 70 loaded gives the next priority at most 30; once 100 are in, the loop
                // breaks and later priorities are not queried.
                final int remaining = options.loadBatchSize() - collected.size();
                if (remaining <= 0) {
                    break;
                }
                collected.addAll(manager.loadEvents(db, request.withPriority(excluded), remaining));
            }
            idx++;
        }

        // Event id to its metadata entries; the attach loop below reads only this map.
        Map<Long, Set<EventRecordStore.MetadataEntry>> metadataMap = new HashMap<>();

        // Commas go only between ids, so ids 3, 7 and 9 give the clause event_id IN (3,7,9).
        StringBuilder sb = new StringBuilder("event_id IN (");
        int i = 0;
        while (i < collected.size()) {
            sb.append(collected.get(i).id());
            if (i < collected.size() - 1) {
                sb.append(',');
            }
            i++;
        }
        sb.append(')');

        // Reads the id, name and value columns of metadata rows for the loaded events, with no
        // ordering.
        Cursor metaCursor = db.query(
                "event_metadata",
                new String[]{"event_id", "name", "value"},
                sb.toString(),
                null, null, null, null);

        com.applovin.impl.privacy.a.m_2 metaAction = new com.applovin.impl.privacy.a.m_2(metadataMap);
        EventRecordStore.withCursor(metaCursor, metaAction);

        // Attach the stored metadata to each loaded event.
        ListIterator iter = collected.listIterator();
        // Events with metadata are swapped for rebuilt copies through iter.set, which keeps list
        // order and the original id and context; events without metadata stay as loaded.
        while (iter.hasNext()) {
            StoredEvent ev = (StoredEvent) iter.next();

            if (metadataMap.containsKey(ev.id())) {
                InternalEvent.Builder receiver = ev.event().toBuilder();
                Set<EventRecordStore.MetadataEntry> metadata = metadataMap.get(ev.id());
                for (EventRecordStore.MetadataEntry meta : metadata) {
                    receiver.addMetadata(meta.name, meta.value);
                }
                v4.StoredEventValue newEvent =
                        new v4.StoredEventValue(ev.id(), ev.context(), receiver.build());
                iter.set(newEvent);
            }
        }
        // The same list is returned, own-priority events first, then the others in enum order.
        return collected;
    }

    @Override
    public final void onEvent(k9.SourceEvent event) {
        k9.EventSource.Listener sink = (k9.EventSource.Listener) a;
        k9.EventSource.Listener delegate = (k9.EventSource.Listener) b;
        // The event goes to a first, then to b.
        sink.onEvent(event);
        delegate.onEvent(event);
    }

    @Override
    public final void invoke(Object value) {
        a_2.d0((b_2.a_2) a, (com.applovin.exoplayer2.g.a_2) b, (b_2) value);
    }

    // Remote Config getBoolean("photo_beauty_dis_show_ads"), as inlined in onComplete
    @Override
    public final void onComplete(Task finishedTask) {
        // Reads the flag for the key from the activated values and falls back to the defaults when
        // that gives no usable answer.
        final t9.RemoteConfig source = (t9.RemoteConfig) a;
        final i0_2 onResult = (i0_2) b;
        if (success) {
            u9.ConfigValueReader fetcher = source.valueReader;
            u9.ConfigCache activatedCache = fetcher.activatedCache;
            u9.ConfigSnapshot local = u9.ConfigValueReader.readSnapshot(activatedCache);
            String defaultStr = null;
            String str;
            // A missing activated snapshot, or a JSONException when the key is absent, both count
            // as no activated value.
            if (local != null) {
                try {
                    str = local.values.getString("photo_beauty_dis_show_ads");
                } catch (JSONException ignore) {
                    str = null;
                }
            } else {
                str = null;
            }
            Pattern falsePattern = u9.ConfigValueReader.FALSE_REGEX;
            Pattern truePattern = u9.ConfigValueReader.TRUE_REGEX;
            // A match of either pattern on the activated value breaks out of the block, so the
            // defaults are skipped; the access is reported only in those two cases.
            label: {
                if (str != null) {
                    if (truePattern.matcher(str).matches()) {
                        fetcher.reportAccess(u9.ConfigValueReader.readSnapshot(activatedCache), "photo_beauty_dis_show_ads");
                        value = true;
                        break label;
                    }
                    // A false match breaks out without setting value.
                    if (falsePattern.matcher(str).matches()) {
                        fetcher.reportAccess(u9.ConfigValueReader.readSnapshot(activatedCache), "photo_beauty_dis_show_ads");
                        break label;
                    }
                }
                // No usable activated value: fall back to the defaults.
                u9.ConfigSnapshot defaultConfig = u9.ConfigValueReader.readSnapshot(fetcher.defaultsCache);
                // Reached only when the activated value is missing or matches neither pattern.
                if (defaultConfig != null) {
                    try {
                        defaultStr = defaultConfig.values.getString("photo_beauty_dis_show_ads");
                    } catch (JSONException ignore) {
                    }
                }
                final String tag = "FirebaseRemoteConfig";
                // A default matching neither pattern, or no default at all, logs the warning and
                // leaves value unset.
                if (defaultStr != null) {
                    if (truePattern.matcher(defaultStr).matches()) {
                        value = true;
                    } else if (!falsePattern.matcher(defaultStr).matches()) {
                        Log.w(tag,
                                String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean",
                                "photo_beauty_dis_show_ads"));
                    }
                } else {
                    Log.w(tag,
                            String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean",
                            "photo_beauty_dis_show_ads"));
                }
            }
        }
    }

    // Palette.from(foreground).generate().getDominantSwatch(), as inlined in onSuccess
    @Override
    public final void onSuccess(Object mlImageSegmentation) {
        // Keeps the segmented foreground on the fragment; with no foreground the user is told and
        // the fragment dismissed, otherwise the foreground's colour profile is worked out.
        final zalvinix.ArtEffectFragment fragment = (zalvinix.ArtEffectFragment) a;
        final MLImageSegmentationAnalyzer analyzer = (MLImageSegmentationAnalyzer) b;
        final MLImageSegmentation segmentation = (MLImageSegmentation) mlImageSegmentation;
        // With a null segmentation nothing happens and foregroundBitmap keeps its previous value.
        if (segmentation != null) {
            final Bitmap foreground = segmentation.getForeground();
            fragment.foregroundBitmap = foreground;
            if (foreground == null) {
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(fragment.activity, R.string.txt_not_detect_human, 0).show();
                fragment.dismissSafely();
            } else {
                final ArrayList targets = new ArrayList<>();
                final ArrayList filters = new ArrayList<>();
                // A recycled bitmap is rejected before any pixel is read.
                if (foreground.isRecycled()) {
                    throw new IllegalArgumentException("Bitmap is not valid");
                }
                // One default filter and six colour profiles; the profile order matters for the
                // exclusive marking below.
                filters.add(i1.ColorPalette.DEFAULT_FILTER);
                targets.add(i1.ColorProfile.LIGHT_VIBRANT);
                targets.add(i1.ColorProfile.VIBRANT);
                targets.add(i1.ColorProfile.DARK_VIBRANT);
                targets.add(i1.ColorProfile.LIGHT_MUTED);
                targets.add(i1.ColorProfile.MUTED);
                targets.add(i1.ColorProfile.DARK_MUTED);

                // Scale the image down to at most 12544 pixels before quantizing.
                int w = foreground.getWidth();
                // Example: 400 by 300 is 120000 pixels, over 12544, so the factor is
                // sqrt(12544/120000), about 0.3233, and ceil gives 130 by 97 (12610 pixels, a
                // little over the budget because of rounding up).
                int pixelCount = foreground.getHeight() * w;
                double resizeFactor;
                if (pixelCount > 12544) {
                    resizeFactor = Math.sqrt((double) 12544 / pixelCount);
                } else {
                    // -1 marks that no scaling is needed, so images of at most 12544 pixels are
                    // used as they are.
                    resizeFactor = -1.0;
                }

                Bitmap resized;
                if (resizeFactor <= 0.0) {
                    resized = foreground;
                } else {
                    int newWidth = (int) Math.ceil(foreground.getWidth() * resizeFactor);
                    int newHeight = (int) Math.ceil(foreground.getHeight() * resizeFactor);
                    // The false argument turns off filtering for the scaled copy.
                    resized = Bitmap.createScaledBitmap(foreground, newWidth, newHeight, false);
                }

                int resizedWidth = resized.getWidth();
                int resizedHeight = resized.getHeight();
                // Pixels are copied row by row with the row stride equal to the width.
                int[] pixelData = new int[resizedWidth * resizedHeight];
                resized.getPixels(pixelData, 0, resizedWidth, 0, 0, resizedWidth, resizedHeight);

                i1.ColorPalette.ColorFilter[] filterArray = filters.isEmpty() ? null
                        : (i1.ColorPalette.ColorFilter[]) filters.toArray(new i1.ColorPalette.ColorFilter[filters.size()]);
                // The filter array is null when no filter was added; 16 is passed as the colour
                // count.
                i1.ColorQuantizer quantizer = new i1.ColorQuantizer(pixelData, 16, filterArray);
                // Only the scaled copy is recycled; the foreground itself is still held by the
                // fragment.
                if (resized != foreground) {
                    resized.recycle();
                }

                ArrayList contourPoints = quantizer.colors;
                SparseBooleanArray used = new SparseBooleanArray();
                r.SimpleMap map = new r.IndexedArrayMap<>();

                // The dominant colour is the sample with the largest population.
                int parts1 = contourPoints.size();
                // Starting at Integer.MIN_VALUE lets the first sample always win; on equal
                // populations the earlier sample is kept, and chosen stays null with no samples.
                int bestPopulation = Integer.MIN_VALUE;
                i1.ColorPalette.ColorSample chosen = null;
                for (int index = 0; index < parts1; index++) {
                    i1.ColorPalette.ColorSample sample = (i1.ColorPalette.ColorSample) contourPoints.get(index);
                    int population = sample.population;
                    if (population > bestPopulation) {
                        chosen = sample;
                        bestPopulation = population;
                    }
                }

                // Pick the best-scoring sample for each colour profile.
                int targetCount = targets.size();
                for (int targetIndex = 0; targetIndex < targetCount; targetIndex++) {
                    i1.ColorProfile curPart = (i1.ColorProfile) targets.get(targetIndex);
                    float[] weights = curPart.weights;
                    // Only positive weights are summed.
                    float weightSum = 0.0F;
                    for (float weight : weights) {
                        if (weight > 0.0F) {
                            weightSum += weight;
                        }
                    }
                    // Positive weights are rescaled in place to sum to 1, so weights 1, 2, 1
                    // become 0.25, 0.5, 0.25; a zero sum leaves them unchanged.
                    if (weightSum != 0.0F) {
                        int length = weights.length;
                        for (int weightIndex = 0; weightIndex < length; weightIndex++) {
                            float weight = weights[weightIndex];
                            if (weight > 0.0F) {
                                weights[weightIndex] = weight / weightSum;
                            }
                        }
                    }

                    int candidateCount = contourPoints.size();
                    float bestScoreValue = 0.0F;
                    i1.ColorPalette.ColorSample candidate = null;
                    for (int candidateIndex = 0; candidateIndex < candidateCount; candidateIndex++) {
                        final i1.ColorPalette.ColorSample candidateContour =
                                (i1.ColorPalette.ColorSample) contourPoints.get(candidateIndex);
                        float[] contourCenter = candidateContour.hsl();
                        final float saturation = contourCenter[1];
                        float[] saturationRange = curPart.saturation;
                        float[] lightnessRange = curPart.lightness;
                        float lightness;
                        // Index 0 and 2 of each range are its minimum and maximum and index 1 its
                        // target; a sample must lie inside both ranges and have an rgb not yet
                        // marked used.
                        boolean entries0 = saturation >= saturationRange[0] && saturation <= saturationRange[2]
                                && (lightness = contourCenter[2]) >= lightnessRange[0] && lightness <= lightnessRange[2]
                                && !used.get(candidateContour.rgb);
                        if (entries0) {
                            float[] contourCenter2 = candidateContour.hsl();
                            int maxPopulation;
                            // The dominant sample's population scales the population term to at
                            // most 1; 1 is the fallback when there is no dominant sample.
                            if (chosen != null) {
                                maxPopulation = chosen.population;
                            } else {
                                maxPopulation = 1;
                            }
                            float[] profileWeights = curPart.weights;
                            float w1 = profileWeights[0];
                            // Example with weights 0.24, 0.52, 0.24: saturation 0.8 against target
                            // 1.0 scores 0.192, lightness 0.5 on target scores 0.52, and
                            // population 50 of a dominant 100 adds 0.12, for 0.832 in all.
                            float saturationScore = w1 > 0.0F
                                    ? (1.0F - Math.abs(contourCenter2[1] - saturationRange[1])) * w1 : 0.0F;
                            float c5 = profileWeights[1];
                            float lightnessScore = c5 > 0.0F
                                    ? (1.0F - Math.abs(contourCenter2[2] - lightnessRange[1])) * c5 : 0.0F;
                            float c8 = profileWeights[2];
                            float score2 = saturationScore + lightnessScore
                                    + (c8 > 0.0F ? c8 * ((float) candidateContour.population / maxPopulation) : 0.0F);
                            // The first eligible sample is taken even at score 0; a later one
                            // replaces it only with a strictly higher score.
                            if (candidate == null || score2 > bestScoreValue) {
                                bestScoreValue = score2;
                                candidate = candidateContour;
                            }
                        }
                    }
                    // An exclusive profile marks its pick as used, so profiles later in the list
                    // cannot pick the same colour.
                    if (candidate != null && curPart.exclusive) {
                        used.append(candidate.rgb, true);
                    }
                    // A profile with no eligible sample is mapped to null.
                    map.put(curPart, candidate);
                }
                // The used marks last only across this one pass over the profiles.
                used.clear();
            }
        }
    }
}
