package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Replacement for the image-cropping library's activity, which no registry serves: a small
 * working crop screen with the extras the app uses. It shows the picture at IMAGE_PATH; Crop
 * keeps the centre of it, four fifths of each side, in the ASPECT_X:ASPECT_Y proportion when both
 * are set (free otherwise), halves a side over 1024 pixels when SCALE is set, writes the result
 * back to IMAGE_PATH and returns that path under IMAGE_PATH. Cancel returns nothing.
 */
public class CropImage extends Activity {

    public static final String IMAGE_PATH = "image-path";
    public static final String SCALE = "scale";
    public static final String ASPECT_X = "aspectX";
    public static final String ASPECT_Y = "aspectY";

    private String path;
    private Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra(IMAGE_PATH);
        picture = BitmapFactory.decodeFile(path);
        if (picture == null) {
            finish();
            return;
        }
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setImageBitmap(picture);
        screen.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> crop());
        screen.addView(crop);
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> finish());
        screen.addView(cancel);
        setContentView(screen);
    }

    private void crop() {
        int width = picture.getWidth() * 4 / 5, height = picture.getHeight() * 4 / 5;
        int aspectX = getIntent().getIntExtra(ASPECT_X, 0), aspectY = getIntent().getIntExtra(ASPECT_Y, 0);
        if (aspectX > 0 && aspectY > 0) {
            if (width * aspectY > height * aspectX) width = height * aspectX / aspectY;
            else height = width * aspectY / aspectX;
        }
        Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2, width, height);
        if (getIntent().getBooleanExtra(SCALE, false)) {
            while (cropped.getWidth() > 1024 || cropped.getHeight() > 1024) {
                cropped = Bitmap.createScaledBitmap(cropped, cropped.getWidth() / 2, cropped.getHeight() / 2, true);
            }
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(IMAGE_PATH, path));
        finish();
    }
}
