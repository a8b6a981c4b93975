package com.selvevik.data.account.contacts

import com.selvevik.domain.contact.entity.DeviceBookContact

// Orders device book contacts by id, highest first
internal class DeviceBookContactIdComparator : Comparator<DeviceBookContact> {
    /**
     * Swapped arguments sort descending. For example, ids 3, 7, 5 become 7, 5, 3.
     */
    override fun compare(lhs: DeviceBookContact, rhs: DeviceBookContact) = compareValues(rhs.id, lhs.id)
}
