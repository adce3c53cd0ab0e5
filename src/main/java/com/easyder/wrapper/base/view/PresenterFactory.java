/*
 * Creates a presenter reflectively from the type arguments of a class's generic superclass,
 * searching from the given class upward.
 */
package com.easyder.wrapper.base.view;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.videoplayer.base.presenter.Presenter;

/**
 * Makes a screen's presenter from the Presenter type argument of its base class (e.g.
 * WrapperMvpActivity&lt;CommonPresenter&gt;), walking up the class chain.
 */
final class PresenterFactory {
    private PresenterFactory() {
    }

    @SuppressWarnings("unchecked")
    static <P extends Presenter> P create(Class<?> cls) {
        // For MyDialog extends WrapperDialogFragment<CommonPresenter>, the first pass finds
        // CommonPresenter; a type variable argument is not a Class, so the search moves on to the
        // superclass.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (!(t instanceof ParameterizedType)) continue;
            for (Type arg : ((ParameterizedType) t).getActualTypeArguments()) {
                if (arg instanceof Class && Presenter.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        return (P) ((Class<?>) arg).getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot create " + arg, e);
                    }
                }
            }
        }
        // No class in the chain names a Presenter; WrapperDialogFragment then runs without one.
        return null;
    }
}
