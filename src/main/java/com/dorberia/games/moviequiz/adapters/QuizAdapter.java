/*
 * Grid adapter for the movies of one round. Each cell's background is a thumbnail decoded from
 * assets at rounds/thumbs/<round>/<title>.jpg. Its foreground is a film frame, or a tick once
 * GameState lists the title as answered for that round. getCount and getItem read the same list
 * given to the constructor, and _round selects both the thumbnail folder and the answered list.
 */
package com.dorberia.games.moviequiz.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorberia.games.moviequiz.R;
import com.dorberia.games.moviequiz.core.Quiz;
import com.dorberia.games.moviequiz.core.engine.GameState;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class QuizAdapter extends ArrayAdapter<Quiz> {
    Context _context;
    Activity _activity;
    private ArrayList<Quiz> _data = null;
    String _round;

    public QuizAdapter(Context context, Activity activity, ArrayList<Quiz> objects, String round) {
        super(context, R.layout.grid_quiz_item, objects);
        this._data = objects;
        this._context = context;
        this._activity = activity;
        this._round = round;
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declared outside the try so the IOException log can report which asset path failed.
        String imgfile = null;
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) super.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.grid_quiz_item, null);
        }

        Quiz quiz = _data.get(position);

        if (quiz != null) {
            String name = quiz.getTitle();

            LinearLayout container = (LinearLayout) v.findViewById(R.id.quizcontainer);
            ImageView imageView = (ImageView) v.findViewById(R.id.quizimage);

            // Stays null when the asset is missing or cannot be decoded; the cell then gets a
            // background drawable with no bitmap.
            Bitmap bmap = null;
            try {
                // get input stream
                imgfile = "rounds/thumbs/" + _round + "/" + name + ".jpg";

                InputStream is = _activity.getAssets().open(imgfile);
                BitmapFactory.Options bo = new BitmapFactory.Options();
                // Lets older Android releases reclaim the decoded pixel memory; newer releases
                // ignore this flag.
                bo.inPurgeable = true;
                bmap = BitmapFactory.decodeStream(is, null, bo);
                is.close();
            } catch (IOException e) {
                // A missing thumbnail is only logged with its position and path, while any other
                // failure shows a short generic toast.
                Log.d("quiz laod", position + ":" + imgfile);
            } catch (Exception ex) {
                Toast.makeText(_activity.getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
            }

            // Answered state is matched by exact title within this round's answered list, so the
            // same title in another round is not affected.
            if (!GameState.getAnswered(_round).contains(name)) {
                Drawable drawable = _activity.getResources().getDrawable(R.drawable.film_border2);
                imageView.setImageDrawable(drawable);
            } else {
                Drawable drawable = _activity.getResources().getDrawable(R.drawable.tik);
                imageView.setImageDrawable(drawable);
            }

            // setBackground needs API level 16, so older devices use setBackgroundDrawable; the
            // SuppressLint annotation silences the new-API lint check for this branch.
            if (Build.VERSION.SDK_INT >= 16)
                container.setBackground(new BitmapDrawable(_context.getResources(), bmap));
            else
                container.setBackgroundDrawable(new BitmapDrawable(_context.getResources(), bmap));
        }

        return v;
    }

    @Override
    public int getCount() {
        // Counts the adapter's own list reference rather than the superclass's storage.
        return this._data.size();
    }

    @Override
    public Quiz getItem(int position) {
        return this._data.get(position);
    }


}
