/*
 * Process-wide singleton that maps string keys to pagination factories and serves both the
 * register and get contracts. The private constructor means instances come only from getInstance,
 * which creates the backing map together with the instance, so the map exists before any register
 * or get call. clear empties the map but keeps the same instance.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.pagination.registry

import com.evvorix.neodaysdk.components.stack.ui.layout.pagination.CampaignPaginationFactory

class CampaignPaginationFactoryRegistry private constructor() : CampaignPaginationFactoryRegistring, CampaignPaginationFactoryRetrieving {

    override fun register(key : String, factory : CampaignPaginationFactory) {

        // The first registration for a key wins, and later calls with the same key are ignored.
        if (!registry.containsKey(key))  {

            registry[key] = factory
        }
    }

    override fun get(key : String) : CampaignPaginationFactory? {

        return registry[key]
    }

    fun clear() {

        registry.clear()
    }


    companion object {


        private var instance : CampaignPaginationFactoryRegistry? = null
        private lateinit var registry: HashMap<String, CampaignPaginationFactory>


        fun getInstance() : CampaignPaginationFactoryRegistry {

            if (instance==null) {
                instance = CampaignPaginationFactoryRegistry()
                registry = HashMap<String, CampaignPaginationFactory>()
            }
            return instance!!
        }
    }
}
