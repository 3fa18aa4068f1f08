/*
 * Holds one untyped value under a single fixed property name.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

data class StageMapping(
  val `706385f2-18c1-4c74-8e8b-e817ddfb2d19`: Any
)
