// Library code left out of the build: the body of androidx.loader's LoaderManager.initLoader as
// it was inlined into PhotoPickerFragment.onCreate, replaced there by the call itself.
class PhotoPickerFragment_library {
    void initLoader() {
        f1.b_2.c_2 state = wrapper.b;
        // state.d is set only while a loader is being created, so a call made from inside loader
        // creation is rejected.
        if (state.d) {
            throw new IllegalStateException("Called while creating a loader");
        }

        // Loader setup must run on the main thread, which is checked by comparing the main Looper
        // with the current thread's Looper.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("initLoader must be called on the main thread");
        }

        j<f1.b_2.a_2> loaderInfo = state.c;
        // Loaders are kept by id, and only id 0 is used here. A later call finds the existing
        // entry and reuses it instead of creating a new PhotoLoader.
        f1.b_2.a_2 initLoaderInfo = (f1.b_2.a_2) loaderInfo.c(0, null);
        LifecycleOwner lifecycle = wrapper.a;
        if (initLoaderInfo == null) {
            try {
                // The flag is cleared in finally, so a throw from the constructor or from the
                // member-class check still leaves it unset.
                state.d = true;
                PhotoLoader photoLoader = new PhotoLoader(activity, args.getBoolean("SHOW_GIF", false));
                if (PhotoLoader.class.isMemberClass() && !Modifier.isStatic(PhotoLoader.class.getModifiers())) {
                    throw new IllegalArgumentException("Object returned from onCreateLoader must not be a non-static inner member class: "
                            + photoLoader);
                }

                f1.b_2.a_2 info = new f1.b_2.a_2<>(args, photoLoader);
                loaderInfo.d(0, info);
                initLoaderInfo = info;
            } finally {
                state.d = false;
            }

            // The new observer wraps loaderCallbacks and is registered with the lifecycle through
            // d. The observer held before in p, if any, goes to h, then o and p are set to this
            // lifecycle and observer.
            f1.b_2.b_3 observer = new f1.b_2.b_3<>(initLoaderInfo.n, loaderCallbacks);
            initLoaderInfo.d(lifecycle, observer);
            f1.b_2.b_3 observer2 = initLoaderInfo.p;
            if (observer2 != null) {
                initLoaderInfo.h(observer2);
            }
            initLoaderInfo.o = lifecycle;
            initLoaderInfo.p = observer;
        } else {
            f1.b_2.b_3 observer = new f1.b_2.b_3<>(initLoaderInfo.n, loaderCallbacks);
            initLoaderInfo.d(lifecycle, observer);
            f1.b_2.b_3 observer2 = initLoaderInfo.p;
            if (observer2 != null) {
                initLoaderInfo.h(observer2);
            }
            initLoaderInfo.o = lifecycle;
            initLoaderInfo.p = observer;
        }
    }
}
