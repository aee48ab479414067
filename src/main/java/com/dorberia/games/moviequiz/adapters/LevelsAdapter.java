/*
 * Adapter for the round list that also handles taps and long presses on its items. Each row shows
 * a round header image, a state icon, and either a locked message or a progress bar.
 * Engine.getRoundState decides locked, hidden or open, and GameState.getAnswersCount gives the
 * progress. A tap opens GameHostActivity with the round's name and file only for rounds that are
 * neither locked nor hidden. A long press shows how many movies the round's rule needs.
 */
package com.dorberia.games.moviequiz.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorberia.games.moviequiz.GameHostActivity;
import com.dorberia.games.moviequiz.R;
import com.dorberia.games.moviequiz.core.Level;
import com.dorberia.games.moviequiz.core.Messages;
import com.dorberia.games.moviequiz.core.SoundManager;
import com.dorberia.games.moviequiz.core.UiHelper;
import com.dorberia.games.moviequiz.core.engine.Engine;
import com.dorberia.games.moviequiz.core.engine.GameState;
import com.dorberia.games.moviequiz.core.engine.Rule;
import com.dorberia.games.moviequiz.ui.components.MmqLockedMessage;
import com.dorberia.games.moviequiz.ui.components.MmqProgressBar;

import java.util.ArrayList;

public class LevelsAdapter extends ArrayAdapter<Level> implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    Context _context;
    Activity _act;
    private ArrayList<Level> items;
    /**
     * Chosen once in the constructor and used in getView to load header images from the larger
     * assets folder.
     */
    private Boolean istablet = false;

    public LevelsAdapter(Context context, Activity activity, ArrayList<Level> objects) {
        super(context, R.layout.mmq_level_item, objects);
        this._context = context;
        this._act = activity;
        this.items = objects;
        // A default display width of 600 pixels or more counts as a tablet, e.g. 600 gives true
        // and headers come from rounds/headers/big/.
        istablet = _act.getWindowManager().getDefaultDisplay().getWidth() > 599;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // This fresh holder is only used for newly inflated rows; recycled rows replace it with
        // the holder stored in their tag.
        LevelHolder holder = new LevelHolder();

        if (v == null) {
            LayoutInflater vi = (LayoutInflater) super.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.mmq_level_item, null);

            holder.hProgcontainer = (LinearLayout) v.findViewById(R.id.progresscontainer);
            holder.hImground = (ImageView) v.findViewById(R.id.level_item_header);
            holder.hImgstate = (ImageView) v.findViewById(R.id.level_item_image);

            v.setTag(holder);
        } else {
            holder = (LevelHolder) v.getTag();
        }

        Level level = items.get(position);

        if (level != null) {
            Engine.RoundState state = Engine.getRoundState(level.Name);

            int imageid = 0;
            // Locked and hidden rounds both get the padlock image; every other state gets the
            // unlocked image.
            switch (state) {
                case locked:
                    imageid = R.drawable.state_locked;
                    break;
                case hidden:
                    imageid = R.drawable.state_locked;
                    break;
                default:
                    imageid = R.drawable.state_unlocked;
                    break;
            }

            int count = GameState.getAnswersCount(level.Name);
            // MoviesCount is stored as text and parsed here; when every movie is answered, e.g. 20
            // against "20", the completed image replaces the state icon.
            if (count == Integer.parseInt(level.MoviesCount)) imageid = R.drawable.correct_2;

            // Rows are recycled, so the previous row's bar or message must be removed before one
            // is rendered again.
            holder.hProgcontainer.removeAllViews();

            // Only locked rounds show the unlock message; hidden rounds still get a progress bar
            // under their padlock icon.
            if (state == Engine.RoundState.locked) {
                MmqLockedMessage lm = new MmqLockedMessage(_act);
                lm.Render(holder.hProgcontainer, Engine.getRule(level.Name));
            } else {
                MmqProgressBar bar = new MmqProgressBar(_act);
                bar.Render(holder.hProgcontainer, Integer.parseInt(level.MoviesCount), count);
            }

            Drawable d = UiHelper.getDrawable(_act, "rounds/headers/" + (istablet ? "big/" : "") + level.Image);
            holder.hImground.setImageDrawable(d);
            holder.hImgstate.setImageResource(imageid);
        }

        return v;
    }

    /**
     * Caches the row's child views in the view tag so recycled rows skip findViewById.
     */
    private static class LevelHolder {
        public ImageView hImground;
        public ImageView hImgstate;
        public LinearLayout hProgcontainer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Engine.RoundState state = Engine.getRoundState(items.get(position).Name);

        // Taps on locked or hidden rounds do nothing at all, with no sound and no navigation.
        if (state != Engine.RoundState.locked) {
            if (state != Engine.RoundState.hidden) {

                String file = items.get(position).File;

                new SoundManager(_act, R.raw.button).Play();

                Intent i = new Intent(_context.getApplicationContext(), GameHostActivity.class);
                i.putExtra(Messages.Level.LevelName, items.get(position).Name);
                i.putExtra(Messages.Level.File, file);
                _context.startActivity(i);
            }
        }
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The unlock message is shown for any round that has a rule, whatever its state, e.g. a
        // total of 15 gives "Find 15 movies to unlock!".
        Rule r = Engine.getRule(items.get(position).Name);
        if (r != null) {
            String count = String.valueOf(r.getTotal());
            UiHelper.showPopup(_act, "", "Find " + count + " movies to unlock!");
        }
        // Returning false reports the long press as not consumed.
        return false;
    }
}
