package com.zaldetec.scoop.infrastructure.authorization
