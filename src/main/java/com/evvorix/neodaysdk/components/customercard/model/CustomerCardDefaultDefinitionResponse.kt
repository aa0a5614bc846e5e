/*
 * Carries the server's default card definition and turns it into a guest CustomerCard for showing
 * a card when no real one is used.
 */
package com.evvorix.neodaysdk.components.customercard.model

import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.customercard.LoyaltyCardIdentifier
import com.evvorix.neodaysdk.components.customercard.model.converter.CustomerCardDefaultDefinitionResponseConverter

/**
 * Parsed by CustomerCardDefaultDefinitionResponseConverter instead of Gson's field mapping.
 */
@JsonAdapter(CustomerCardDefaultDefinitionResponseConverter::class)
data class CustomerCardDefaultDefinitionResponse (
		val id: String,
		val name: String,
		val cardLayout: CardLayoutName,
		val representationType: CardRepresentationType,
		val cardPresentation: CardPresentation,
		val cardTiers: List<CardTier>
	){

		// Builds a guest card from the default definition, using the first tier if any
		fun convertToCustomerCard(identifier: LoyaltyCardIdentifier, showButtons: Boolean, buttons: ArrayList<CardButton>? = null): CustomerCard {
			// The built presentation hides avatar and person data and shows currency with no
			// currency set. Only the buttons follow the caller's arguments, and the representation
			// gets an empty data object.
			val cardDefinition = CardDefinition(
				id = this.id,
				name = this.name,
				representation = CardRepresentation(
					name = representationType,
					cardLayout = cardLayout,
					data = JsonObject()
				),
				cardPresentation = CardPresentation(
					showAvatar = false,
					avatar = null,
					showData = false,
					personFields = arrayListOf(),
					showCurrency = true,
					currency = null,
					showButtons =  showButtons,
					buttons = buttons
				)
			)
			// The card gets the fixed id "guest", no user ids, active state, no expiration and
			// empty state text. When cardTiers is empty, cardTier is null and getImageUrls adds no
			// background.
			return CustomerCard(
				id = "guest",
				userId = arrayListOf(),
				identifier = identifier,
				state = CardState.active,
				cardDefinition = cardDefinition,
				cardTier = cardTiers.firstOrNull(),
				expiration = null,
				stateText = ""
			)
		}
}
