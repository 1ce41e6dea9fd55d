/*
 * Holds one calendar entry as plain text fields. CalendarStorage turns lists of these into JSON
 * with Gson, so the field names are the stored JSON keys, and renaming a field would stop saved
 * entries from filling it.
 */
package com.galsatro.fitness.bodybuilding.plan.d;

public class ExerciseDay {
   private String name;
   private String date;
   private String type;
   /**
    * Duration and reps are free text, so no unit or number format is enforced here.
    */
   private String duration;
   private String reps;
   private String notes;

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getDate() {
      return date;
   }

   public void setDate(String date) {
      this.date = date;
   }

   public String getType() {
      return type;
   }

   public void setType(String type) {
      this.type = type;
   }

   public String getDuration() {
      return duration;
   }

   public void setDuration(String duration) {
      this.duration = duration;
   }

   public String getReps() {
      return reps;
   }

    public void setReps(String reps) {
        this.reps = reps;
    }
    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes){
        this. notes = notes;
    }
}
