package com.norritix.zp.data.model

/**
 * A self-service pick-up point of an express booking (AppointExpressViewModel's address events).
 * No screen reads its fields.
 */
class SelfHelpPickAddress
