/*
 * Part of the cropper stand-in: shows the picked image with one crop button; the crop keeps the
 * centre of the image (a square when the aspect ratio is fixed), writes it to the cache as JPEG
 * and returns its URI.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CropImageActivity extends Activity {

    private Bitmap image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        try (InputStream in = getContentResolver().openInputStream(source)) {
            image = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            image = null;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView preview = new ImageView(this);
        preview.setImageBitmap(image);
        Button crop = new Button(this);
        crop.setText(getIntent().getCharSequenceExtra(CropImage.EXTRA_BUTTON_TITLE));
        crop.setOnClickListener(v -> crop());
        layout.addView(crop);
        layout.addView(preview);
        setContentView(layout);
    }

    /**
     * The crop here is always centred, and square when the ratio is fixed (400 by 300 gives 300 by
     * 300 from x 50), whereas the library lets the user move and resize the crop window.
     */
    private void crop() {
        if (image == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        if (getIntent().getBooleanExtra(CropImage.EXTRA_FIX_ASPECT_RATIO, false)) {
            width = height = Math.min(width, height);
        }
        Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2,
                (image.getHeight() - height) / 2, width, height);
        File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, Uri.fromFile(out)));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
