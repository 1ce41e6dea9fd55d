/*
 * Shows eight workout frames, each of which opens MainInstructionActivity with an
 * "instructions_id" from 0 to 7 in frame order. Frames 4 and 8 also ask an InterstitialAdHelper to
 * show an ad. Frame 4 shows it before starting the activity and frame 8 after. The helper is
 * created once per fragment instance and shared by both listeners.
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
import com.galsatro.fitness.bodybuilding.plan.activities.MainInstructionActivity;
import com.galsatro.fitness.bodybuilding.plan.activities.ads.InterstitialAdHelper;

public class WorkoutsFragment extends Fragment {
	/**
	 * Created lazily in onCreateView. The null check reuses one helper when the view is recreated
	 * while this fragment instance survives.
	 */
	private InterstitialAdHelper interstitialHelper = null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view. Each
		// frame id must exist in fragment_workouts_new as a LinearLayout, or the casts and
		// listener calls below fail.
		View view = inflater.inflate(R.layout.fragment_workouts_new, container, false);
		LinearLayout frame_1 = (LinearLayout) view.findViewById(R.id.frame_01);
		LinearLayout frame_2 = (LinearLayout) view.findViewById(R.id.frame_02);
		LinearLayout frame_3 = (LinearLayout) view.findViewById(R.id.frame_03);
		LinearLayout frame_4 = (LinearLayout) view.findViewById(R.id.frame_04);
		LinearLayout frame_5 = (LinearLayout) view.findViewById(R.id.frame_05);
		LinearLayout frame_6 = (LinearLayout) view.findViewById(R.id.frame_06);
		LinearLayout frame_7 = (LinearLayout) view.findViewById(R.id.frame_07);
		LinearLayout frame_8 = (LinearLayout) view.findViewById(R.id.frame_08);
		if(interstitialHelper == null)
			interstitialHelper = new InterstitialAdHelper(getActivity());
		frame_1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Unlike a shared Intent, a fresh Intent is built on every click, so no extra
				// carries over between frames.
				Intent intent = new Intent(getActivity(),MainInstructionActivity.class);
				// Each frame sends its position minus one. Frame 1 sends 0 and frame 8 sends 7.
				intent.putExtra("instructions_id", 0);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.anim_slide_in_left,R.anim.anim_slide_out_left);
			}
		});
		frame_2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),MainInstructionActivity.class);
				intent.putExtra("instructions_id", 1);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.anim_slide_in_left,R.anim.anim_slide_out_left);
			}
		});
		frame_3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),MainInstructionActivity.class);
				intent.putExtra("instructions_id", 2);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.anim_slide_in_left,R.anim.anim_slide_out_left);
			}
		});
		frame_4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Frame 4 requests the ad before starting the instruction activity. The null check
				// only matters if the helper was never created.
				if(interstitialHelper != null)
					interstitialHelper.showAd();
				Intent intent = new Intent(getActivity(),MainInstructionActivity.class);
				intent.putExtra("instructions_id", 3);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.anim_slide_in_left,R.anim.anim_slide_out_left);
			}
		});
		frame_5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),MainInstructionActivity.class);
				intent.putExtra("instructions_id", 4);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.anim_slide_in_left,R.anim.anim_slide_out_left);
			}
		});
		frame_6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),MainInstructionActivity.class);
				intent.putExtra("instructions_id", 5);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.anim_slide_in_left,R.anim.anim_slide_out_left);
			}
		});
		frame_7.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getActivity(),MainInstructionActivity.class);
				intent.putExtra("instructions_id", 6);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.anim_slide_in_left,R.anim.anim_slide_out_left);
			}
		});
		frame_8.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),MainInstructionActivity.class);
				// Last frame, instructions_id 7.
				intent.putExtra("instructions_id", 7);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.anim_slide_in_left,R.anim.anim_slide_out_left);
				// Frame 8 requests the ad after startActivity and the transition call, which is
				// the reverse of the order used by frame 4.
				if(interstitialHelper != null)
					interstitialHelper.showAd();
			}
		});
		// The view is returned with every listener attached. No onViewCreated override is needed
		// here because all lookups used the local view.
		return view;
	}
}
