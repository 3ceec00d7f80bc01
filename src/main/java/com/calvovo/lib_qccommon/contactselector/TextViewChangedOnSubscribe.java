/*
 * Adapts text changes to an rx Observable. addTextViewWatcher sets the view; each subscription
 * then adds its own TextWatcher, which emits the whole text after each change and is removed when
 * that subscriber unsubscribes.
 */
package com.calvovo.lib_qccommon.contactselector;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

/**
 * Emits the text of a text view each time it changes, until unsubscribed.
 */
public class TextViewChangedOnSubscribe implements Observable.OnSubscribe<String> {

    private TextView textView;

    /**
     * Must be called before any subscription, since call adds its watcher to this view.
     */
    public void addTextViewWatcher(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void call(final Subscriber<? super String> subscriber) {
        // Only afterTextChanged emits, so the text already present when subscribing is not
        // emitted.
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips a change that arrives after unsubscribing but before the watcher is
                // removed.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(s.toString());
                }
            }
        };
        textView.addTextChangedListener(watcher);
        subscriber.add(Subscriptions.create(() -> textView.removeTextChangedListener(watcher)));
    }
}
