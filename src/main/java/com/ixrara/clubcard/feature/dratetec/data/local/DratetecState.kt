/*
 * A closed set of six singleton dratetec states, so an exhaustive when over them needs no else
 * branch.
 */
package com.ixrara.clubcard.feature.dratetec.data.local

sealed class DratetecState
{
    object Inactive : DratetecState()
    object Active : DratetecState()
    object Expired : DratetecState()
    object Collected : DratetecState()
    object Completed : DratetecState()
    object Pending : DratetecState()
}
