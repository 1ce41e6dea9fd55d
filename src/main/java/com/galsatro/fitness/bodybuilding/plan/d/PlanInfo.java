package com.galsatro.fitness.bodybuilding.plan.d;

/**
 * Plain data holder. Start and end dates are kept as plain strings, so no date format is checked
 * here. Title, start date, notes and extra have setters only. loadDietPlan keeps the day's three
 * meal keys in subtitle, end date and image url, read back as breakfast, lunch and dinner.
 */
public class PlanInfo {
   private String title;
   private String subtitle;
   private String description;
   private String startDate;
   private String endDate;
   private String notes;
   private String imageUrl;
   private String extra;

   public String getDescription() {
      return description;

   }

   public void setTitle(String title) {
      this.title = title;
   }

   public String getBreakfast() {
      return subtitle;
   }

   public String getLunch() {
      return endDate;
   }

   public void setSubtitle(String subtitle) {
      this.subtitle = subtitle;
   }

   public String getDinner() {
      return imageUrl;
   }

   public void setStartDate(String startDate) {
      this.startDate = startDate;
   }

   public void setEndDate(String endDate) {

      this.endDate = endDate;
   }

   public void setDescription (String description) {
      this.description = description;
   }

   public void setNotes(String notes) {
      this.notes = notes;
   }

   public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
   }

   public void setExtra(String extra) {
      this.extra = extra;
   }
}
