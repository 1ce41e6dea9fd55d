/*
 * Shows eight tappable anatomy panels and opens ListPrepareExercise for whichever one is tapped,
 * passing an integer "idExercise" extra and using a slide-left transition. onCreateView inflates
 * the layout and keeps it in rootView, and onViewCreated then looks up the panels and attaches
 * their click listeners. All eight listeners share one Intent object, and each click overwrites
 * the same extra key just before starting the activity.
 */
package com.galsatro.fitness.bodybuilding.plan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galsatro.fitness.bodybuilding.plan.R;
import com.galsatro.fitness.bodybuilding.plan.activities.ListPrepareExercise;

public class AnatomyFragment extends Fragment {

    private View rootView;
    /**
     * Assigned only in onViewCreated. The casts require these ids to be LinearLayouts in
     * workouts_fragment, and a missing id would make the later setOnClickListener call fail.
     */
    private LinearLayout anatomyLayout1,anatomyLayout2,anatomyLayout3,anatomyLayout4,anatomyLayout5,anatomyLayout6,anatomyLayout7,anatomyLayout8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. rootView is kept so onViewCreated can find the child views.
        rootView = inflater.inflate(R.layout.workouts_fragment, container, false);
        return rootView;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	
    	super.onViewCreated(view, savedInstanceState);
    	
    	// rootView is the same view passed in as view here, because onCreateView returned it.
    	anatomyLayout1=(LinearLayout)rootView.findViewById(R.id.anato1);
        anatomyLayout2=(LinearLayout)rootView.findViewById(R.id.anato2);
        anatomyLayout3=(LinearLayout)rootView.findViewById(R.id.anato3);
        anatomyLayout4=(LinearLayout)rootView.findViewById(R.id.anato4);
        anatomyLayout5=(LinearLayout)rootView.findViewById(R.id.anato5);
        anatomyLayout6=(LinearLayout)rootView.findViewById(R.id.anato6);
        anatomyLayout7=(LinearLayout)rootView.findViewById(R.id.anato7);
        anatomyLayout8=(LinearLayout)rootView.findViewById(R.id.anato8);
        
        // One Intent is reused by every listener. putExtra with the same key replaces the earlier
        // value, so each start carries only the number set by the panel that was tapped. The
        // variable must be final to be captured by the anonymous listener classes.
        final Intent intent = new Intent(getActivity(), ListPrepareExercise.class);
        anatomyLayout1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Panels 1 to 6 send 8 through 13 in order, while panels 7 and 8 send 6 and 7. The
				// numbers do not follow panel order, so keep this mapping in step with whatever
				// ListPrepareExercise expects.
				intent.putExtra("idExercise", 8);
				startActivity(intent);
				// overridePendingTransition applies to the activity start just requested, so it
				// must come after startActivity.
				getActivity().overridePendingTransition(R.anim.anim_slide_in_left,R.anim.anim_slide_out_left);
			}
		});
        
        anatomyLayout2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				intent.putExtra("idExercise", 9);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.anim_slide_in_left,R.anim.anim_slide_out_left);
			}
		});
     
        anatomyLayout3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				intent.putExtra("idExercise", 10);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.anim_slide_in_left,R.anim.anim_slide_out_left);
			}
		});
        
        anatomyLayout4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				intent.putExtra("idExercise", 11);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.anim_slide_in_left,R.anim.anim_slide_out_left);
			}
		});
        
        anatomyLayout5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				intent.putExtra("idExercise", 12);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.anim_slide_in_left,R.anim.anim_slide_out_left);
			}
		});
        anatomyLayout6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				intent.putExtra("idExercise", 13);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.anim_slide_in_left,R.anim.anim_slide_out_left);
			}
		});
        
        anatomyLayout7.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Panel 7 sends 6, one of the two ids that sit below the run of 8 to 13 used by
				// panels 1 to 6.
				intent.putExtra("idExercise", 6);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.anim_slide_in_left,R.anim.anim_slide_out_left);
			}
		});
        
        anatomyLayout8.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Panel 8 sends 7, completing the out-of-order pair with panel 7.
				intent.putExtra("idExercise", 7);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.anim_slide_in_left,R.anim.anim_slide_out_left);
			}
		});
    }
    
}
