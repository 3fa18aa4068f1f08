/*
 * Either an alert with a title and message to show, or no action.
 */
package com.zaldetec.scoop.domain.form_display_rules

sealed class DisplayRuleStatusChanged{
   data class ShowAlert(
       val title:String,
       val message:String
   ):DisplayRuleStatusChanged()
    object NoAction:DisplayRuleStatusChanged()
}
