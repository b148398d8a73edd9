/*
 * Checks the key typed into RegisterActivity's repository field against the key held in AppConfig.
 * The input is lowercased, trimmed and stripped of every space before an exact, case-sensitive
 * comparison. A stored key with capitals or spaces therefore can never match. On a match, the key
 * is saved as a preference name in the "key" preferences file and the activity finishes. Otherwise
 * a toast is shown and the activity stays open.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.alnora.xvidplayer.RegisterActivity;
import com.alnora.xvidplayer.model.AppConfig;

import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;
import util.jvm.internal.Intrinsics;

public final class KeyVerifyListener implements View.OnClickListener {
    public final RegisterActivity activity;
    public final AppConfig config;

    public KeyVerifyListener(RegisterActivity registerActivity, AppConfig appConfig) {
        this.activity = registerActivity;
        this.config = appConfig;
    }

    @Override
    public final void onClick(View view) {
        // The found view is cast straight to TextInputLayout; if findCachedView returns null,
        // getEditText() on the next line throws.
        TextInputLayout repositoryLayout = (TextInputLayout) this.activity.findCachedView(ViewIds.repository);
        EditText editText = repositoryLayout.getEditText();
        // With no EditText, String.valueOf(null) gives the text "null", which then goes through
        // the same checks. Example: "  My Key " is lowercased to "  my key ", trimmed to "my key"
        // and joined to "mykey" below.
        String input = String.valueOf(editText != null ? editText.getText() : null).toLowerCase();
        String trimmed = StringsKt.trim((CharSequence) input).toString();

        // Drop every space: split the input on " " and join the parts without a separator
        List<String> parts = StringsKt.split(trimmed, new String[]{" "}, false, 0);
        StringBuilder builder = new StringBuilder();
        builder.append((CharSequence) "");
        int count = 0;
        for (Iterator iterator = parts.iterator(); iterator.hasNext();) {
            Object part = iterator.next();
            boolean isCharSequence = true;
            if (++count > 1) {
                builder.append((CharSequence) "");
            }
            if (part != null) {
                isCharSequence = part instanceof CharSequence;
            }
            CharSequence sequence;
            if (isCharSequence) {
                sequence = (CharSequence) part;
            } else {
                if (part instanceof Character) {
                    builder.append(((Character) part).charValue());
                    continue;
                }
                sequence = String.valueOf(part);
            }
            builder.append(sequence);
        }
        builder.append((CharSequence) "");
        String entered = builder.toString();

        AppConfig appConfig = this.config;
        // areEqual also accepts null. When config or its key is null, the non-null entered string
        // cannot equal it, so the else branch runs.
        if (Intrinsics.areEqual((Object) entered, appConfig != null ? (Object) appConfig.getKey() : (Object) null)) {
            Context context = this.activity;
            String key = this.config.getKey();
            // Reached only after a match with a non-null entered string, so key is non-null here
            // and this check does not throw in practice.
            if (key == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The key itself is the preference name and "#" is its
            // value. apply() writes asynchronously, so finish() does not wait for the disk write.
            SharedPreferences.Editor editor = context.getSharedPreferences("key", Context.MODE_PRIVATE).edit();
            editor.putString(key, "#");
            editor.apply();
            this.activity.finish();
        } else {
            RegisterActivity.showToastFor(this.activity, "Repositorio no valido :(");
        }
    }
}
