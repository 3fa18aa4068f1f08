/*
 * Collects the feature builder modules so a component can include all of them through this one
 * reference. It adds no bindings of its own, and a new feature builder must be listed here to join
 * the graph.
 */
package com.zaldetec.scoop.injection.modules

import com.zaldetec.scoop.presentation.calendar.CalendarBuilder
import com.zaldetec.scoop.presentation.gallery.GalleryItemBuilder
import com.zaldetec.scoop.presentation.groups.GroupsBuilder
import com.zaldetec.scoop.presentation.login.LoginBuilder
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder
import com.zaldetec.scoop.presentation.scooplist.ScoopListBuilder

import dagger.Module

@Module(
    includes = [
        ScoopFormSectionsAndFieldsDaggerBuilder::class,
        CalendarBuilder::class,
        ScoopListBuilder::class,
        GalleryItemBuilder::class,
        GroupsBuilder::class,
        LoginBuilder::class
    ]
)
object BuildersModule
