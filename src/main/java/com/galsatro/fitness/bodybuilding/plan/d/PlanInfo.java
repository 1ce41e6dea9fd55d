package com.galsatro.fitness.bodybuilding.plan.d;

/**
 * One day of the diet plan: the day, and the name and description string keys of its breakfast,
 * lunch and dinner, as loadDietPlan reads them. Title, day and the lunch and dinner descriptions
 * have setters only.
 */
public class PlanInfo {
   private String title;
   private String breakfast;
   private String breakfastDescription;
   private String day;
   private String lunch;
   private String lunchDescription;
   private String dinner;
   private String dinnerDescription;

   public String getBreakfastDescription() {
      return breakfastDescription;

   }

   public void setTitle(String title) {
      this.title = title;
   }

   public String getBreakfast() {
      return breakfast;
   }

   public String getLunch() {
      return lunch;
   }

   public void setBreakfast(String breakfast) {
      this.breakfast = breakfast;
   }

   public String getDinner() {
      return dinner;
   }

   public void setDay(String day) {
      this.day = day;
   }

   public void setLunch(String lunch) {

      this.lunch = lunch;
   }

   public void setBreakfastDescription (String breakfastDescription) {
      this.breakfastDescription = breakfastDescription;
   }

   public void setLunchDescription(String lunchDescription) {
      this.lunchDescription = lunchDescription;
   }

   public void setDinner(String dinner) {
      this.dinner = dinner;
   }

   public void setDinnerDescription(String dinnerDescription) {
      this.dinnerDescription = dinnerDescription;
   }
}
