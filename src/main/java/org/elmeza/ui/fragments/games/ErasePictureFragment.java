/*
 * Runs one round of a two-picture game in which the player rubs out one food picture to pick it,
 * and the picture that has more than 60% of its opaque pixels cleared counts as the choice.
 * loadNewRound picks two foods and makes either answer the target with even odds. For each
 * picture, the Picasso load callback swaps the loaded bitmap for a mutable copy, counts its opaque
 * pixels and wraps the copy in a Canvas. Touch listeners pass events to handleErase, which has
 * eraseCircle punch transparent circles during the gesture and measures the erased share when the
 * finger lifts. reportResult then asks GameSession for the follow-up handler and stores it on the
 * current game.
 */
package org.elmeza.ui.fragments.games;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.elmeza.R;
import org.elmeza.database.entities.RRFoods;
import org.elmeza.interfaces.KeyboardAwareFragment;
import org.elmeza.interfaces.TouchHandler;
import org.elmeza.models.games.FoodManager;
import org.elmeza.models.games.GameSession;
import org.elmeza.utils.ScreenUtils;

public class ErasePictureFragment extends KeyboardAwareFragment implements TouchHandler {

    View view;
    TextView title;
    ImageView food1, food2;
    /**
     * f1 and f2 stay null until their picture loads, then hold the mutable copies that get erased;
     * f1_display and f2_display keep the bitmaps Picasso delivered before the copies replaced
     * them.
     */
    Bitmap f1, f2, f1_display, f2_display;
    /**
     * Canvases that draw straight into f1 and f2, so each circle drawn with the clearing paint
     * changes the bitmap that is shown.
     */
    Canvas f1c, f2c;
    Paint paint;

    RRFoods mItem1, mItem2;

    /**
     * Opaque pixel count of each freshly loaded picture, the baseline against which handleErase
     * measures how much has been erased.
     */
    int foodcount1, foodcount2;
    String correctAnswer;
    /**
     * Gesture locks, set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; while one is
     * set, the other picture's listener declines events, so only one picture is erased at a time.
     */
    boolean mFood1InTouch = false, mFood2InTouch = false;
    final int NUM_FOODS = 2;
    /**
     * A picture counts as chosen once strictly more than this share of its opaque pixels has been
     * cleared.
     */
    static final float percToErase = 0.6f;

    public ErasePictureFragment() {
    }

    /**
     * Returns false, leaving the event unconsumed, while picture 2 is mid-gesture or picture 1 has
     * not loaded; otherwise it returns true so the rest of the gesture keeps coming here.
     * handleErase is skipped when there is no context, because it reads resources and the device
     * type.
     */
    private boolean onFood1Touch(View v, MotionEvent event) {
        if (mFood2InTouch)
            return false;
        if (f1 == null)
            return false;

        if (event.getAction() == MotionEvent.ACTION_DOWN)
            mFood1InTouch = true;
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
            mFood1InTouch = false;

        if (getContext() != null)
            handleErase(food1, f1, f1c, event, foodcount1, true);
        return true;
    }

    /**
     * Mirror of onFood1Touch for the second picture, with the lock roles swapped.
     */
    private boolean onFood2Touch(View v, MotionEvent event) {
        if (mFood1InTouch)
            return false;

        if (f2 == null)
            return false;

        if (event.getAction() == MotionEvent.ACTION_DOWN)
            mFood2InTouch = true;
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
            mFood2InTouch = false;

        if (getContext() != null)
            handleErase(food2, f2, f2c, event, foodcount2, false);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the follow-up for a round in which no choice was reported: the item whose answer
     * matches correctAnswer, ignoring case, is shown as the right answer (item 2 whenever item 1
     * does not match), and the round is flagged as not got right.
     */
    @Override
    public TouchHandler getNextHandler() {
        RRFoods mItem = mItem1;
        if (!mItem1.getAnswer().equalsIgnoreCase(correctAnswer))
            mItem = mItem2;

        return GameSession.getInstance().startSetupFragmentWithTitles(
                false, String.format(getString(R.string.rrgames_you_chose),
                        mItem.getItem()),
                String.format(getString(R.string.rrgames_the_correct_answer),
                        mItem.getAnswer()), mItem.getImage());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, a new round is loaded; the timer is started only
        // in onCreateView.
        if (!hidden) {
            loadNewRound();
        }
    }

    /**
     * Maps the erased picture to its item and marks the answer right when that item's answer
     * equals correctAnswer, ignoring case. If the current game already holds a ResultFragment as
     * its touch handler, nothing changes, so a second finished erase cannot replace a result that
     * is already set.
     */
    private void reportResult(boolean chose1) {
        RRFoods reportItem = mItem1;
        if (!chose1)
            reportItem = mItem2;

        boolean gotItRight = false;
        if (reportItem.getAnswer().equalsIgnoreCase(correctAnswer))
            gotItRight = true;

        if (GameFragment.getInstance().currentGame.getTouchHandler() != null
                && GameFragment.getInstance().currentGame
                .getTouchHandler().getClass() == ResultFragment.class)
            return;
        GameFragment.getInstance().currentGame
                .setTouchHandler(GameSession.getInstance()
                        .startSetupFragmentWithTitles(
                                gotItRight,
                                String.format(getString(R.string.rrgames_you_chose),
                                        reportItem.getItem()),
                                String.format(getString(R.string.rrgames_the_correct_answer),
                                        reportItem.getAnswer()), reportItem.getImage()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_rrgames_erase_pic, container, false);
        title = view.findViewById(R.id.rrfoods_erase_title);

        // The CLEAR transfer mode writes fully transparent pixels wherever it draws, which is what
        // turns drawCircle into an eraser.
        paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        food1 = view.findViewById(R.id.rrfoods_erase_food1);
        food2 = view.findViewById(R.id.rrfoods_erase_food2);
        food1.setOnTouchListener((v, event) -> onFood1Touch(v, event));
        food2.setOnTouchListener((v, event) -> onFood2Touch(v, event));

        // The timer is started once per view creation, not once per round.
        GameFragment.getInstance().startTimer(20.f);
        loadNewRound();
        return view;
    }

    /**
     * The bitmaps and locks are cleared first so the touch listeners ignore input until the new
     * pictures load, since both loads finish later in the Picasso callbacks.
     */
    public void loadNewRound() {
        f1 = null;
        f2 = null;
        mFood1InTouch = false;
        mFood2InTouch = false;
        mItem1 = FoodManager.getInstance().getRandomFood();
        Picasso.get().load(mItem1.getImage()).into(food1, new Callback() {
            @Override
            public void onSuccess() {
                f1 = ((BitmapDrawable) food1.getDrawable()).getBitmap();
                f1_display = f1;
                // The pixels are read once and used both to fill the copy and to count the opaque
                // ones.
                int pixels[] = new int[f1.getWidth() * f1.getHeight()];
                f1.getPixels(pixels, 0, f1.getWidth(), 0, 0, f1.getWidth(), f1.getHeight());
                // Mutable copy that can be erased on
                f1 = Bitmap.createBitmap(f1.getWidth(), f1.getHeight(), f1.getConfig());
                f1.setPixels(pixels, 0, f1.getWidth(), 0, 0, f1.getWidth(), f1.getHeight());
                // Count the non-transparent pixels of the original picture
                foodcount1 = 0;
                for (int i = 0; i < pixels.length; i++) {
                    // The top byte of an ARGB pixel is its alpha, so any pixel that is not fully
                    // transparent is counted.
                    if ((pixels[i] & 0xFF000000) != 0)
                        foodcount1++;
                }
                f1c = new Canvas(f1);
                food1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Exception e) {
            }
        });

        // The second food is requested with the first one's answer excluded.
        mItem2 = FoodManager.getInstance().getRandomFoodExcluding(mItem1.getAnswer(), null);
        Picasso.get().load(mItem2.getImage()).into(food2, new Callback() {
            @Override
            public void onSuccess() {
                f2 = ((BitmapDrawable) food2.getDrawable()).getBitmap();
                f2_display = f2;
                int pixels[] = new int[f2.getWidth() * f2.getHeight()];
                f2.getPixels(pixels, 0, f2.getWidth(), 0, 0, f2.getWidth(), f2.getHeight());
                // Mutable copy that can be erased on
                f2 = Bitmap.createBitmap(f2.getWidth(), f2.getHeight(), f2.getConfig());
                f2.setPixels(pixels, 0, f2.getWidth(), 0, 0, f2.getWidth(), f2.getHeight());
                // Count the non-transparent pixels of the original picture
                foodcount2 = 0;
                for (int i = 0; i < pixels.length; i++) {
                    if ((pixels[i] & 0xFF000000) != 0)
                        foodcount2++;
                }
                f2c = new Canvas(f2);
                food2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Exception e) {
            }
        });

        // Each item is the target with even odds: the answer defaults to item 2 and switches to
        // item 1 when the random draw falls below 0.5, and the title asks for that answer.
        correctAnswer = mItem2.getAnswer();
        if (Math.random() < 0.5)
            correctAnswer = mItem1.getAnswer();
        title.setText(String.format(getResources().getString(R.string.rrgames_erase_the_picture), correctAnswer));
    }

    /**
     * During DOWN and MOVE, a circle is erased under the finger. On UP or CANCEL, the remaining
     * opaque pixels are counted against totalcount: with totalcount 10000 and 3500 pixels left, 1
     * - 0.35 = 0.65 is above 0.6, so the choice is reported. A picture with no opaque pixels gives
     * 0/0, which is NaN and never passes the threshold.
     */
    public void handleErase(ImageView foodimg, Bitmap food, Canvas foodc, MotionEvent event, int totalcount, boolean for_img1) {
        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN) {
            // The bitmap is set again only when a circle was drawn, so the ImageView redraws the
            // erased state.
            if (eraseCircle(foodimg, food, foodc, (int) event.getX(), (int) event.getY()))
                foodimg.setImageBitmap(food);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            int pixels[] = new int[food.getWidth() * food.getHeight()];
            food.getPixels(pixels, 0, food.getWidth(), 0, 0, food.getWidth(), food.getHeight());
            int count = 0;
            for (int i = 0; i < pixels.length; i++) {
                if ((pixels[i] & 0xFF000000) != 0)
                    count++;
            }
            // Share of the picture that has been erased so far
            float perc = 1f - (float) count / (float) totalcount;
            if (perc > percToErase)
                reportResult(for_img1);
        }
    }

    /**
     * Returns false without drawing when the view is not laid out, the bitmap is missing or the
     * touch maps outside the bitmap. Otherwise it erases a circle whose radius is a
     * device-dependent share of the bitmap's longer side.
     */
    public boolean eraseCircle(ImageView food, Bitmap bitmap, Canvas canvas, int x, int y) {
        boolean ret = true;
        if (food == null || bitmap == null || food.getWidth() == 0 || food.getHeight() == 0) {
            ret = false;
            return ret;
        }

        // Map the touch point from view coordinates to bitmap coordinates
        int nx = x * 100 / food.getWidth();
        // The touch is turned into a whole percentage of the view size and then into the same
        // percentage of the bitmap size, so positions snap to 1% steps: in a 400-pixel-wide view
        // over an 800-pixel bitmap, x = 250 gives 62 and then 496.
        int ny = y * 100 / food.getHeight();

        x = nx * bitmap.getWidth() / 100;
        y = ny * bitmap.getHeight() / 100;

        // Moves that leave the view map outside the bitmap; for example, x = -10 in a 400-pixel
        // view gives -1000 / 400 = -2, which is rejected.
        if (x < 0 || x >= bitmap.getWidth() || y < 0 || y >= bitmap.getHeight()) {
            ret = false;
            return ret;
        }

        // Radius example: an 800 by 600 bitmap has len 800, which gives 80 pixels by default, 68
        // on a tablet and 56 on a phablet.
        int len = bitmap.getWidth() > bitmap.getHeight() ? bitmap.getWidth() : bitmap.getHeight();
        float dim = 0.1f;
        switch (ScreenUtils.getDeviceType(getContext())) {
            case TABLET:
                dim = 0.085f;
                break;
            case PHABLET:
                dim = 0.07f;
                break;
            default:
                break;
        }

        canvas.drawCircle(x, y, len * dim, paint);

        return ret;
    }

    /**
     * The pictures receive events through their own listeners, so this handler consumes nothing.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
