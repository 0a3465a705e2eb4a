// Stand-in for uCrop's crop screen (see UCrop.java): shows the picked image; "Done" writes it to the
// destination in the chosen format and quality (no larger than 2048 px a side) and returns it.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private static final int MAX_SIDE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            fail(e);
            return;
        }
        if (bitmap == null) {
            fail(new IllegalArgumentException("Not an image: " + input));
            return;
        }
        // Unlike uCrop's screen, this stub offers no crop, rotate or scale, only the whole image
        // with an OK button, and it ignores the free-style and hide-controls options.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setAdjustViewBounds(true);
        image.setImageBitmap(bitmap);
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        final Bitmap picked = bitmap;
        done.setOnClickListener(v -> save(picked));
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(done);
        setContentView(root);
    }

    private void save(Bitmap bitmap) {
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        String formatName = getIntent().getStringExtra(UCrop.Options.FORMAT);
        Bitmap.CompressFormat format = formatName != null ? Bitmap.CompressFormat.valueOf(formatName) : Bitmap.CompressFormat.JPEG;
        int quality = getIntent().getIntExtra(UCrop.Options.QUALITY, 90);
        // The whole image is written, shrunk to fit 2048 px a side (4000×3000 gives 0.512, so
        // 2048×1536), where uCrop writes only the cropped area.
        float shrink = Math.min(1f, MAX_SIDE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap out = shrink < 1f
                ? Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * shrink), Math.round(bitmap.getHeight() * shrink), true)
                : bitmap;
        try (OutputStream os = getContentResolver().openOutputStream(output)) {
            out.compress(format, quality, os);
        } catch (Exception e) {
            fail(e);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        finish();
    }

    private void fail(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }
}
