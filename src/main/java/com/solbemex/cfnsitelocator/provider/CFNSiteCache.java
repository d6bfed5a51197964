/*
 * Bounded cache of sites. Each site is wrapped with the time it was last added, and entries count
 * as equal when their site ids match. add replaces any entry with the same id and then evicts the
 * oldest timestamps once the count passes 100. getSites returns new CFNSite objects ordered by
 * SiteComparator. add and getSites lock on the cache instance; clearSites does not take that lock.
 */
package com.solbemex.cfnsitelocator.provider;

import com.solbemex.cfnsitelocator.SiteComparator;
import com.solbemex.cfnsitelocator.entity.CFNSite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

public class CFNSiteCache {
    /**
     * Upper bound on cached entries; also used as the set's initial capacity.
     */
    private static final int MAX_SITE_COUNT = 100;
    private HashSet<CachedCFNSite> sites;

    public CFNSiteCache() {
        this.sites = new HashSet<>( MAX_SITE_COUNT );
    }

    public void add( ArrayList<CFNSite> newSites ) {
        synchronized( this ) {
            // Try to add all of the new sites, check to see if we already have them
            for( CFNSite site : newSites ) {
                // Every call stamps its sites with the current time, so a site added again counts
                // as newest.
                CachedCFNSite tgt = new CachedCFNSite( site, new Date() );
                // HashSet.add keeps an existing equal element, so the old entry must be removed
                // first for the new timestamp and site data to replace it.
                if( this.sites.contains( tgt ) )
                    this.sites.remove( tgt );
                this.sites.add( tgt );
            }

            // Do we need to trim?
            if( this.sites.size() > MAX_SITE_COUNT ) {
                // Sort according to the timestamp of each site, then remove the oldest 'n'
                ArrayList<CachedCFNSite> cachedSiteList = new ArrayList<>( this.sites );
                // Sorting by compareTo puts the oldest timestamps first. With 103 entries, for
                // example, cachedSitesToRemove is 3 and the first three items of the sorted copy
                // are removed from the set.
                Collections.sort( cachedSiteList );
                int cachedSitesToRemove = this.sites.size() - MAX_SITE_COUNT;
                for( int x = 0; x < cachedSitesToRemove; x++ )
                    this.sites.remove( cachedSiteList.get( x ) );
            }
        } // synchronized( this )
    }

    public ArrayList<CFNSite> getSites() {
        synchronized( this ) {
            ArrayList< CFNSite > result = new ArrayList<>( this.sites.size() );
            for( CachedCFNSite cachedSite : this.sites )
                result.add( new CFNSite( cachedSite.getSite() ) );
            Collections.sort( result, new SiteComparator() );
            return result;
        }
    }

    public void clearSites() {
        this.sites.clear();
    }

    /**
     * Wraps a site with its insertion time. Equality and hashing use only the site id, while
     * ordering uses only the timestamp.
     */
    private class CachedCFNSite implements Comparable<CachedCFNSite> {
        private CFNSite site;
        private Date timestamp;
        private int siteIdentifier;

        public CFNSite getSite() {
            return this.site;
        }

        public Date getTimestamp() {
            return this.timestamp;
        }

        private CachedCFNSite( CFNSite site, Date timestamp ) {
            this.site = site;
            // The id is read once here, so equality does not change even if the site object
            // changes later.
            this.siteIdentifier = site.getId();
            this.timestamp = timestamp;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            CachedCFNSite that = (CachedCFNSite) o;

            return siteIdentifier == that.siteIdentifier;
        }

        @Override
        public int hashCode() {
            return siteIdentifier;
        }

        @Override
        public int compareTo(CachedCFNSite cachedCFNSite) {
            return this.timestamp.compareTo( cachedCFNSite.getTimestamp() );
        }
    }
}
