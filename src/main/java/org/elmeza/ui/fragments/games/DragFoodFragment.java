/*
 * Runs one round of a drag-and-drop food game: two random foods are loaded into side-by-side
 * images, the title names one food's answer, and the player drags a food onto a plate. Each
 * container's touch listener starts a platform drag whose clip text names its side, hides the
 * container and sets a shared flag that blocks a second drag. The plate's drag listener highlights
 * itself while a food hovers over it and, on a drop, turns the clip text into a result screen. The
 * result screen is created through GameSession and installed on GameFragment's current game.
 * newRound must run only after onCreateView has bound the views it writes to.
 */
package org.elmeza.ui.fragments.games;

import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.elmeza.R;
import org.elmeza.database.entities.RRFoods;
import org.elmeza.interfaces.KeyboardAwareFragment;
import org.elmeza.interfaces.TouchHandler;
import org.elmeza.models.games.FoodManager;
import org.elmeza.models.games.GameSession;

public class DragFoodFragment extends KeyboardAwareFragment implements TouchHandler {

  /**
   * Fixed size of the two view arrays; index 0 is the left food and index 1 the right food.
   */
  final int NUM_FOODS = 2;
  View view;
  ImageView[] drag = new ImageView[NUM_FOODS];
  RelativeLayout[] dragRelativeLayout = new RelativeLayout[NUM_FOODS];
  ImageView plate;
  /**
   * Answer string of whichever food the title asks for; it always equals item1's or item2's
   * answer.
   */
  String correctAnswer;

  TextView rrFoodsDragTitle;

  /**
   * Set when a drag starts and cleared on ACTION_DRAG_ENDED, so only one food can be dragged at a
   * time.
   */
  boolean isFoodItemSelected;

  RRFoods item1;
  RRFoods item2;

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState)
  {
    view = inflater.inflate(R.layout.game_rr_foods_drag, container, false);

    rrFoodsDragTitle = view.findViewById(R.id.rrFoodsDragTitle);
    drag[0] = view.findViewById(R.id.food_left);
    dragRelativeLayout[0] = view.findViewById(R.id.food_left_container);
    // The listener sits on the container rather than the image, so the container is what gets
    // dragged and hidden.
    dragRelativeLayout[0].setOnTouchListener((View v, MotionEvent event) -> { return onFirstItemTouch(v, event); });


    drag[1] = view.findViewById(R.id.food_right);
    dragRelativeLayout[1] = view.findViewById(R.id.food_right_container);
    dragRelativeLayout[1].setOnTouchListener((View v, MotionEvent event) -> { return onSecondItemTouch(v, event); });

    plate = view.findViewById(R.id.plate);
    // Every drag event reaching the plate is routed to onPlateDrag, which decides how to score the
    // drop.
    plate.setOnDragListener(new View.OnDragListener() {

      @Override
      public boolean onDrag(View v, DragEvent e) { return onPlateDrag(v, e); }
    });

    // The round timer starts before the first round is filled in.
    GameFragment.getInstance().startTimer(20);

    newRound();

    return view;
  }
  
  /**
   * Builds a result screen for the food that matches correctAnswer and always passes false as the
   * success flag. For example, if item2's answer matches, the texts use item2's name and answer
   * and item2's image URL.
   */
  @Override
  public TouchHandler getNextHandler() {
    boolean item1Correct = item1.getAnswer().equalsIgnoreCase(correctAnswer);
    
    String successText = String.format(getString(R.string.rr_foods_drag_correct), item1Correct ? item1.getItem() : item2.getItem());
    String failText = String.format(getString(R.string.rr_foods_drag_incorrect), item1Correct ? item1.getAnswer() : item2.getAnswer());
    String rightAnswer = item1Correct ? item1.getImage() : item2.getImage();
    BitmapDrawable anImage = (BitmapDrawable) drag[item1Correct ? 0 : 1].getDrawable();
    
    GameSession session = GameSession.getInstance();
    return session.startSetupFragmentWithTitles(false, successText, failText, rightAnswer);
  }

  /**
   * When the fragment is hidden, a fresh round is drawn so it is ready the next time the fragment
   * is shown.
   */
  @Override
  public void setMenuVisibility(final boolean visible) {
    super.setMenuVisibility(visible);
    if (!visible) {
      newRound();
    }
  }

  /**
   * Draws two foods, picks one of their answers as the target and loads both images; it relies on
   * rrFoodsDragTitle and drag[] already being bound.
   */
  public void newRound()
  {
    item1 = FoodManager.getInstance().getRandomFood();
    // The second food is requested with item1's answer excluded, so the title's answer can be
    // matched to a single side.
    item2 = FoodManager.getInstance().getRandomFoodExcluding(item1.getAnswer(), null);

    // A coin flip picks the target: item2 by default, replaced by item1 when Math.random() is
    // below 0.5.
    correctAnswer = item2.getAnswer();
    if (Math.random() < 0.5)
      correctAnswer = item1.getAnswer();

    rrFoodsDragTitle.setText(String.format(getString(R.string.rr_foods_drag_title),
        correctAnswer));
    
    Callback myCallback = new Callback() 
        {
				@Override
				public void onSuccess() {
	    
				  if (drag[0].getDrawable() == null || drag[1].getDrawable() == null)
				    return;
				}
	
				@Override
				public void onError(Exception e) {
				}
        };    

    // Both image loads run asynchronously, so the images may appear after the title has already
    // changed.
    Picasso.get().
      load(item1.getImage()).
      into(drag[0], myCallback);

    Picasso.get().
      load(item2.getImage()).
      into(drag[1], myCallback);
  }

  /**
   * Starts a drag of the left container; only one finger may be down, and only a finger-down while
   * nothing is selected starts a drag.
   */
  private boolean onFirstItemTouch(View view, MotionEvent event)
  {
    if (event.getPointerCount() > 1)
      return false;

    if (isFoodItemSelected == false &&
        event.getAction() == MotionEvent.ACTION_DOWN)
    {
      isFoodItemSelected = true;
      String dragNumber = "drag1";
      // The clip text "drag1" is what onPlateDrag reads to tell which side was dropped.
      ClipData data = ClipData.newPlainText("dragNum", dragNumber);
      View.DragShadowBuilder shadowBuildger = new View.DragShadowBuilder(view);
      // The container itself is passed as the drag's local state, and the shadow is drawn from it.
      view.startDrag(data, shadowBuildger, view, 0);
      // The original is hidden while its shadow is dragged; showDragItems makes it visible again
      // when the drag ends.
      view.setVisibility(View.INVISIBLE);
      return true;
    }
    return false;
  }

  /**
   * Mirror of onFirstItemTouch for the right container, tagging its drag with "drag2".
   */
  private boolean onSecondItemTouch(View view, MotionEvent event)
  {
    if (event.getPointerCount() > 1)
      return false;

    if (isFoodItemSelected == false &&
        event.getAction() == MotionEvent.ACTION_DOWN)
    {
      isFoodItemSelected = true;
      String dragNumber = "drag2";
      ClipData data = ClipData.newPlainText("dragNum", dragNumber);
      View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
      view.startDrag(data, shadowBuilder, view, 0);
      view.setVisibility(View.INVISIBLE);
      return true;
    }

    return false;
  }

  private void showDragItems() {
    dragRelativeLayout[0].setVisibility(View.VISIBLE);
    dragRelativeLayout[1].setVisibility(View.VISIBLE);
  }

  /**
   * Returning true for every event, including ACTION_DRAG_STARTED, keeps the plate registered for
   * the rest of the drag, so it receives enter, exit, drop and end events.
   */
  private boolean onPlateDrag(View view, DragEvent event)
  {
    if (event.getAction() == DragEvent.ACTION_DROP)
    {
      // Anything but "drag2" means item1 was dropped on the plate
      boolean correct = !event.getClipData().getItemAt(0).getText().toString().equalsIgnoreCase("drag2");
      showResult(correct);
    }
    else if (event.getAction() == DragEvent.ACTION_DRAG_ENDED)
    {
      // Cleared on every drag end, whether or not the food landed on the plate, so a new drag can
      // start.
      isFoodItemSelected = false;
      // Restoring both containers is posted to the current thread's Handler, which defers it until
      // the current drag event has finished dispatching.
      new Handler().post(() -> showDragItems());
    }
    else if (event.getAction() == DragEvent.ACTION_DRAG_ENTERED)
    {
      plate.setImageResource(R.drawable.img_plate_highlight);
    }
    else if (event.getAction() == DragEvent.ACTION_DRAG_EXITED)
    {
      plate.setImageResource(R.drawable.img_plate);
    }

    return true;
  }

  /**
   * Builds the result for the dropped food: correct here means item1 was dropped (true) or item2
   * (false), and the texts and image URL follow that food.
   */
  private void showResult(boolean correct) {
    String successText = String.format(getString(R.string.rr_foods_drag_correct), correct ? item1.getItem() : item2.getItem());
    String failText = String.format(getString(R.string.rr_foods_drag_incorrect), correct ? item1.getAnswer() : item2.getAnswer());

    String rightAnswer = correct ? item1.getImage() : item2.getImage();
    BitmapDrawable anImage = (BitmapDrawable) drag[correct ? 0 : 1].getDrawable();
    Bitmap backgroundImage = (anImage != null) ? anImage.getBitmap() : null;
    
    // If a ResultFragment is already the current game's handler, a second drop adds no further
    // result.
    if (GameFragment.getInstance().currentGame.getTouchHandler() != null && GameFragment.getInstance().currentGame.getTouchHandler().getClass() == ResultFragment.class)
      return;

    // The success flag is true only if the dropped food's answer equals correctAnswer. For
    // example, if item1 is dropped and correctAnswer came from item1, the flag is true.
    TouchHandler resultFragment = GameSession.getInstance().startSetupFragmentWithTitles(
            correctAnswer.contentEquals(correct ? item1.getAnswer() : item2.getAnswer()),
            successText, failText, rightAnswer);

    GameFragment.getInstance().currentGame.setTouchHandler(resultFragment);
  }

  /**
   * Game-level touches are not consumed here; the food containers handle their own touches.
   */
  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    return false;
  }
}
