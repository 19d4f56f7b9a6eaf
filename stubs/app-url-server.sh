#!/bin/sh
# Stand-in for the maker's app_url server, which can't be had: Python's static file server answers
# http://localhost:8080/url (the app's app_url) with the text given as the first argument.
dir=$(mktemp -d)
printf '%s' "$1" > "$dir/url"
exec python3 -m http.server 8080 --bind 127.0.0.1 --directory "$dir"
