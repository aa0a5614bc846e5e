/*
 * Names the pagination view-making contract as a factory and adds no members.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.pagination

interface CampaignPaginationFactory: CampaignPaginationMaking
