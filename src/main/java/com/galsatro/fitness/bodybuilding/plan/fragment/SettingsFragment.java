/*
 * Settings screen with two voice toggles, a language picker, a data reset, and three link rows.
 * onCreate reads the two voice flags from the default SharedPreferences and loads the language
 * names before any view exists. onViewCreated then binds the views, syncs the toggles from those
 * cached flags and wires the clicks. Each toggle click writes the preference, the local field and
 * a static field on PlanUtils together. Picking a language stores a code under "LANG", switches
 * the resource locale and recreates the activity so every string is reloaded.
 */
package com.galsatro.fitness.bodybuilding.plan.fragment;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.galsatro.fitness.bodybuilding.plan.R;
import com.galsatro.fitness.bodybuilding.plan.adapter.ExerciseListAdapter;
import com.galsatro.fitness.bodybuilding.plan.f.PlanUtils;

import java.util.Locale;

public class SettingsFragment extends Fragment {
	/**
	 * Defaults match the defaults passed to getBoolean in onCreate. Each field is overwritten
	 * there, and the click handlers keep it in step afterwards.
	 */
	private boolean exerciseVoiceEnabled=true,countdownVoiceEnabled=true;

	/**
	 * Indices 0 to 3 must correspond to the codes en, vi, es and pt. The same index is used both
	 * by the label chosen in onViewCreated and by the position mapping in showLanguageDialog.
	 */
	private String[] languageNames;
	private View rootView;
	private TextView languageText;
	private ToggleButton ttsToggle, tickSoundToggle;
	
    /**
     * Four flags, in the same en, vi, es, pt order as languageNames and the codes chosen in
     * showLanguageDialog.
     */
    private int[] languageFlags={
    		R.drawable.flag_en,
    		R.drawable.language_vi,
    		R.drawable.flag_es,
    		R.drawable.ic_flag_pt
    };
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The key "tts_countdown_voice" holds the state shown by the tick-sound toggle.
        exerciseVoiceEnabled = prefs.getBoolean("tts_exercise_voice", true);
        countdownVoiceEnabled = prefs.getBoolean("tts_countdown_voice",true);
        
        // Loaded once here, so both the current-language label and the picker dialog use the same
        // array.
        languageNames= getResources().getStringArray(R.array.arr_language);
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.activity_settings_main, container, false);
        return rootView;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);
    	
    	RelativeLayout layoutTTS = (RelativeLayout) rootView.findViewById(R.id.tts_voice_setting_layout);//tts voice
    	RelativeLayout layoutTickSound = (RelativeLayout) rootView.findViewById(R.id.tickSoundSettingLayout);//tick sound
    	ttsToggle=(ToggleButton)rootView.findViewById(R.id.ttsToggle);
		tickSoundToggle=(ToggleButton)rootView.findViewById(R.id.tickSoundToggle);
		
		RelativeLayout languageLayout=(RelativeLayout)rootView.findViewById(R.id.changeLanguage);
		
		languageText=(TextView)rootView.findViewById(R.id.tvLanguage);
		
		//others
		RelativeLayout feedbackLayout=(RelativeLayout)rootView.findViewById(R.id.btFeedback);
		RelativeLayout rateLayout=(RelativeLayout)rootView.findViewById(R.id.btRate);
		RelativeLayout moreAppLayout=(RelativeLayout)rootView.findViewById(R.id.btMoreApp);
		
		RelativeLayout resetLayout=(RelativeLayout)rootView.findViewById(R.id.btResetData);
		
		// Must run after ttsToggle and tickSoundToggle are found above, because updateToggleStates
		// dereferences both.
		updateToggleStates();
		
		// Picks the label from the stored "LANG" code, compared case-insensitively. For example, a
		// stored "ES" matches "es" and shows languageNames[2]. An unset or unrecognised code falls
		// through to index 0.
		if(isLanguage("en"))
			languageText.setText(languageNames[0]);
		else if(isLanguage("vi"))
			languageText.setText(languageNames[1]);
		else if(isLanguage("es"))
			languageText.setText(languageNames[2]);
		else if(isLanguage("pt"))
			languageText.setText(languageNames[3]);
		else 
			languageText.setText(languageNames[0]);
		
		layoutTTS.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The handler reads the toggle's current checked state and flips it. It writes the
				// new value to the preference, this fragment's field and
				// PlanUtils.exerciseVoiceEnabled, so other code reading the static field sees the
				// change. apply() updates the in-memory preferences at once and saves to disk in
				// the background.
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
				if(ttsToggle.isChecked()) {
					if(ttsToggle != null) {
						ttsToggle.setChecked(false);
					}
					editor.putBoolean("tts_exercise_voice", false);
					exerciseVoiceEnabled = false;
					PlanUtils.exerciseVoiceEnabled = false;
				} else {
					if(ttsToggle != null) {
						ttsToggle.setChecked(true);
					}
					editor.putBoolean("tts_exercise_voice", true);
					exerciseVoiceEnabled = true;
					PlanUtils.exerciseVoiceEnabled = true;
				}
				editor.apply();
			}
		});
		
		layoutTickSound.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same flip pattern as the voice row, applied to the countdown flag and
				// PlanUtils.countdownVoiceEnabled.
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
				if(tickSoundToggle.isChecked()) {
					if(tickSoundToggle != null) {
						tickSoundToggle.setChecked(false);
					}
					editor.putBoolean("tts_countdown_voice", false);
					countdownVoiceEnabled = false;
					PlanUtils.countdownVoiceEnabled = false;
				} else {
					if(tickSoundToggle != null) {
						tickSoundToggle.setChecked(true);
					}
					editor.putBoolean("tts_countdown_voice", true);
					countdownVoiceEnabled = true;
					PlanUtils.countdownVoiceEnabled = true;
				}
				editor.apply();
			}
		});

		languageLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLanguageDialog();
			}
		});
		
		resetLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showResetDialog();
			}
		});

		
		feedbackLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Feedback, rating and more-apps rows only delegate to PlanUtils with the hosting
				// activity.
				PlanUtils.sendFeedbackEmail(getActivity());
			}
		});
		
		rateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PlanUtils.openAppStorePage(getActivity());
			}
		});
		

		moreAppLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PlanUtils.openDeveloperPage(getActivity());
				}
		});
    }

	/**
	 * Uses the values cached in onCreate, not the current preferences. The click handlers keep
	 * these fields in step with what they store.
	 */
	public void updateToggleStates() {
		if(exerciseVoiceEnabled) {
			ttsToggle.setChecked(true);
		} else {
			ttsToggle.setChecked(false);
		}
		if(countdownVoiceEnabled) {
			tickSoundToggle.setChecked(true);
		} else {
			tickSoundToggle.setChecked(false);
		}
	}
	
	/**
	 * The "LANG" value written here is the one isLanguage reads back. With apply(), the new value
	 * is visible in memory before the activity is recreated.
	 */
	public void saveLanguage(String language){
		 SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		 prefs.edit().putString("LANG", language).apply();
	}
	
	//get ListView of poplang
	@SuppressWarnings("deprecation")
	public void showLanguageDialog(){
		// Untitled dialog using DialogTheme, whose list shows languageNames together with
		// languageFlags.
		final Dialog dialog=new Dialog(getActivity(), R.style.DialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.select_language);
		ListView listView=(ListView)dialog.findViewById(R.id.listviewLanguage);
		
		ExerciseListAdapter mLangAdapter= new ExerciseListAdapter(getActivity(),R.layout.item_language_list, languageNames, languageFlags);
		listView.setAdapter(mLangAdapter);
		
		// Row positions 0, 1, 2 and 3 map to en, vi, es and pt. Any other position does nothing
		// and leaves the dialog open.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			    //ENGLISH
				if(position==0){
						changeLanguage("en");
						dialog.cancel();
					}
				else if(position==1)
				{
					changeLanguage("vi");
					dialog.cancel();
					
				}
				//spanish
				else if(position==2)
				{
					changeLanguage("es");
					dialog.cancel();
				}
				//portuguese
				else if(position==3)
				{
					changeLanguage("pt");
					dialog.cancel();
				}
				
			}
		});
		dialog.show();
	}
	
	/**
	 * Compares the stored "LANG" code with lang, ignoring case. When nothing is stored, the
	 * default used here matches none of the four codes.
	 */
	public boolean isLanguage(String lang){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		String strLang=prefs.getString("LANG", "");
		if (strLang.equalsIgnoreCase(lang)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Reuses the exit_dialog layout with the reset message. Yes calls
	 * PlanUtils.resetAllWorkoutDays, shows a toast and closes the dialog, while No only closes it.
	 */
	public void showResetDialog() {
		String message = getResources().getString(R.string.reset_app_tip);
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.exit_dialog);

		TextView textView = (TextView) dialog.findViewById(R.id.tvDescription);
		textView.setText(message);

		TextView yesButton = (TextView) dialog.findViewById(R.id.bt_yes);
		TextView noButton = (TextView) dialog.findViewById(R.id.bt_no);

		yesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PlanUtils.resetAllWorkoutDays(getActivity());
				Toast.makeText(getActivity(), getResources().getString(R.string.deleted), Toast.LENGTH_SHORT).show();
				if (dialog != null) {
					dialog.cancel();
					dialog.dismiss();
				}
			}
		});

		noButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.cancel();
					dialog.dismiss();
				}
			}
		});

		dialog.show();	
	}


	/**
	 * Order matters. The code is saved first so it survives recreation, then the JVM default
	 * Locale and the resource configuration are switched so strings resolve in the new language,
	 * and finally the activity is recreated to reinflate its views. For example, "pt" stores "pt"
	 * and sets new Locale("pt") before recreating.
	 */
	public void changeLanguage(String lang){
		saveLanguage(lang);
		Resources res = getResources();
		Configuration config = res.getConfiguration();
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		config.locale = locale;
		res.updateConfiguration(config, res.getDisplayMetrics());
		recreateActivity();
	}

	public void recreateActivity(){
		  // Any exception from recreate is printed and swallowed. The new code stays saved, but
		  // the current screen keeps its old strings.
		  try {
			  getActivity().recreate();
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
}
